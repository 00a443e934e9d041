/*
 * Task that passes the caller's filter to FileCategoryManager.queryType; it needs no catch because
 * queryType reports its own exceptions and returns null.
 */
package com.obdevo.tv.business.category;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.fileops.model.FileFilter;
import com.obdevo.tv.business.scan.FileCategory;

class TypeQueryTask implements TaskProducer {
	final FileCategoryManager owner;
	final FileCategory type;
	final SortType query;
	final FileFilter filter;

	TypeQueryTask(FileCategoryManager owner, FileCategory category,
			SortType query, FileFilter filter) {
		this.owner = owner;
		this.type = category;
		this.query = query;
		this.filter = filter;
	}

	@Override
	public Object getItems() {
		return owner.queryType(type, query, filter);
	}
}
