/*
 * Task that runs the filtered FileCategoryManager.countByType with the manager's default filter
 * and reports how long it took. It returns the count map, or null after a reported exception.
 */
package com.obdevo.tv.business.category;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.util.ErrorReporter;

import java.util.Arrays;

class TypeCountTask implements TaskProducer {
	final FileCategoryManager owner;
	final FileCategory[] types;

	TypeCountTask(FileCategoryManager owner, FileCategory[] types) {
		this.owner = owner;
		this.types = types;
	}

	@Override
	public Object getItems() {
		long startTime = System.currentTimeMillis();
		try {
			return owner.countByType(types, owner.defaultFilter);
		} catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
		} finally {
			// The timing key is the array's printed form plus _t, or just _t for a null array.
			long delta = System.currentTimeMillis() - startTime;
			// 记录事件:分类查询耗时
			owner.reportCategoryTime((types == null ? "" : Arrays.toString(types)) + "_t", (int) delta);
		}
		return null;
	}
}
