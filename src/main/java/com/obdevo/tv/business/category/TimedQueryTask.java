/*
 * Task that runs FileCategoryManager.queryFiles with the manager's default filter and reports the
 * elapsed time as a category timing event, whether the query succeeds or fails.
 */
package com.obdevo.tv.business.category;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.util.ErrorReporter;

class TimedQueryTask implements TaskProducer {
	final FileCategoryManager owner;
	final FileCategory type;
	final SortType query;
	final String bucketName;

	TimedQueryTask(FileCategoryManager owner, FileCategory category, SortType query, String bucketName) {
		this.owner = owner;
		this.type = category;
		this.query = query;
		this.bucketName = bucketName;
	}

	@Override
	public Object getItems() {
		long startTime = System.currentTimeMillis();
		try {
			return owner.queryFiles(type, query, owner.defaultFilter, bucketName);
		} catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
		} finally {
			// This runs in finally, so a failed query is timed as well; Video gives the key
			// "video_t".
			long delta = System.currentTimeMillis() - startTime;
			// 记录事件:分类查询耗时
			owner.reportCategoryTime(type.name().toLowerCase() + "_t", (int) delta);
		}
		// Reached only after an exception, so the caller gets null.
		return null;
	}
}
