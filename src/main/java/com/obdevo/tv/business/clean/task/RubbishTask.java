/*
 * Deletes rubbish groups file by file, as FileTask does, but only removes the entries selected in
 * the AppRubbishItem. Directories go to FileUtils.clearDirectoryPath instead of deletePath.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanItemInfo;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class RubbishTask extends FileTask {

	@Override
	public CleanType getType() {
		return CleanType.AppRubbish;
	}

	@Override
	protected boolean deleteItems(CleanGroup group) {
		List<FolderEntry> itemList = group.getItems();
		// Every group must be an AppRubbishItem, or the cast throws.
		AppRubbishItem rubbish = (AppRubbishItem) group;
		if (itemList != null) {
			try {
				Iterator<FolderEntry> iterator = itemList.iterator();
				while (true) {
					if (!iterator.hasNext()) {
						break;
					}
					if (isCancelled()) {
						return false;
					}
					FolderEntry item2 = (FolderEntry) iterator.next();
					String path = item2.filePath;
					this.setCurrentPath(path);
					CleanItemInfo subItemInfo = rubbish.getTask(item2);
					// An entry for which getTask returns no info counts as selected and is
					// removed.
					if (subItemInfo == null || subItemInfo.selected) {
						if (!item2.isDirectory) {
							// Unlike in FileTask, the scan request is sent before the delete, and
							// directories get no scan request.
							this.requestScan(path);
							FileUtils.deletePath(path);
						} else {
							FileUtils.clearDirectoryPath(path);
						}
					}
				}
			} catch (IOException localIOException) {
				ErrorReporter.reportIfEnabled(localIOException);
				group.selected = false;
			}
		}
		return true;
	}

	@Override
	protected void pauseAfterChild() {
		// 不要 pause
	}
}
