/*
 * Builds one ApkItem for each APK file known to the file category index, taking its status and
 * extra paths from each query result. Files that no longer exist on disk are skipped. The groups
 * are then sorted with ApkComparator, using the status weight from priorityOf and then the size.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.app.AppUpdateStatus;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.category.FileCategoryManager;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.util.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApkTask extends GroupTask {

	@Override
	public CleanType getType() {
		return CleanType.ApkFile;
	}

	@Override
	protected boolean doWork() {
		children = new ArrayList<CleanGroup>();

		List<FileItem> results = FileCategoryManager.getInstance().queryFiles(
				FileCategory.Apk, SortType.name, null, null);
		if (results != null && results.size() > 0) {
			int count = results.size();
			for (int i = 0; i < count; i++) {
				if (isCancelled()) {
					return false;
				}
				// Every query result must be an AppUpdateStatus, or the cast throws
				// ClassCastException.
				AppUpdateStatus status = (AppUpdateStatus) results.get(i);
				ApkItem item = new ApkItem(this);
				item.setPath(status.mimeType);
				item.setPath2(status.thumbPath);
				item.priority = status.status;
				item.setEnabled(item.addTask(item.priority));
				String path = results.get(i).filePath;
				setCurrentPath(path);
				FolderEntry entry = FileUtils.getFileInfo(path);
				if (entry != null) {
					item.addItem(entry);
					children.add(item);
					onChildFinished(item);
				}
			}
			Collections.sort(children, new ApkComparator(this));
		}
		return true;
	}

	/**
	 * These are the weights ApkComparator uses: Old 40, Install 30, New 20, Normal 10. A null
	 * status throws NullPointerException in the switch, and any other status throws
	 * UnsupportedOperationException.
	 */
	static int priorityOf(ApkItem item) {
		switch (item.priority) {
		case Old:
			return 40;
		case Install:
			return 30;
		case New:
			return 20;
		case Normal:
			return 10;
		default:
			throw new UnsupportedOperationException();
		}
	}
}
