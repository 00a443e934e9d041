/*
 * Deletes the files of each enabled group in children, one group at a time, marking each group
 * Doing and then Done. The caller supplies the groups through setChildren and the clean type
 * through setType. Each deleted file that is not a directory is sent to BackgroundService. For APK
 * and big-file cleans, the number of groups processed is reported to analytics.
 */
package com.obdevo.tv.business.clean.task;

import android.content.Intent;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.clean.TaskState;
import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.umeng.CleanDef;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class FileTask extends Task {

	private CleanType type;

	@Override
	public boolean isLeaf() {
		return true;
	}

	/**
	 * A null list is rejected; an empty list is accepted but makes doWork return false.
	 */
	public void setChildren(List<CleanGroup> items) {
		if (items == null) {
			throw new IllegalArgumentException();
		}
		this.children = items;
	}

	public void setType(CleanType type) {
		this.type = type;
	}

	@Override
	public CleanType getType() {
		return this.type;
	}

	/**
	 * Returns false for an empty list or when cancelled; groups already handled
	 * stay Done. Only ApkFile and BigOutdated report the count of groups processed.
	 */
	@Override
	protected boolean doWork() {
		boolean ret = false;
		if (children != null && children.size() != 0) {
			int count = 0;

			Iterator<CleanGroup> iterator = children.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				} else {
					if (isCancelled()) {
						return ret;
					}
					CleanGroup group = iterator.next();
					// Disabled groups are skipped; they are neither touched nor counted.
					if (group.isEnabled()) {
						group.state2 = (TaskState.Doing);
						// selected is set before deleting so that deleteItems can clear it on an
						// I/O error; in that case the group is still marked Done and counted.
						group.selected = (true);
						// A group interrupted by cancel is not marked Done or counted.
						if (!this.deleteItems(group)) {
							return ret;
						}
						group.state2 = (TaskState.Done);
						this.onChildFinished(group);
						count++;
					}
				}
			}

			String eventId = null;
			if (type == CleanType.ApkFile) {
				eventId = CleanDef.SelectCount.ApkFileSelect.name();
			} else if (type == CleanType.BigOutdated) {
				eventId = CleanDef.SelectCount.BigFileSelect.name();
			}
			if (eventId != null) {
				AnalyticsHelper.reportRangeEventWithExtra(this, "clean1",
						"SelectCount", eventId, 0, 1000, 5, count);
			}
			ret = true;
		}
		return ret;
	}

	/**
	 * Deletes each listed path and returns false only when cancelled. An IOException stops the
	 * rest of the group's items, clears selected, and still returns true.
	 */
	protected boolean deleteItems(CleanGroup group) {
		List<FolderEntry> itemList = group.getItems();
		if (itemList != null) {
			try {
				for (FolderEntry item : itemList) {
					if (isCancelled()) {
						return false;
					}
					String path = item.filePath;
					setCurrentPath(path);
					FileUtils.deletePath(path);
					// Directories are deleted but are not passed to requestScan.
					if (!item.isDirectory) {
						requestScan(path);
					}
				}
			} catch (IOException e) {
				ErrorReporter.reportIfEnabled(e);
				group.selected = (false);
			}
		}
		return true;
	}

	/**
	 * Starts BackgroundService with action 11 and the path in scan_path. Any failure, including a
	 * null context, is only reported.
	 */
	protected void requestScan(String p) {
		try {
			Intent intent = new Intent(GlobalApplication.context,
					BackgroundService.class);
			intent.putExtra("action", 11);
			intent.putExtra("scan_path", p);
			GlobalApplication.context.startService(intent);
			return;
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
}
