/*
 * Run every 500 ms by SilentDownloadManager's timer; it pushes the current progress into the
 * dialog and abandons a stalled download.
 */
package com.obdevo.tv.business.download;

import com.obdevo.tv.util.AnalyticsHelper;

import java.util.TimerTask;

class ProgressWatcherTask extends TimerTask {
	final SilentDownloadManager manager;
	
	ProgressWatcherTask(SilentDownloadManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		if (manager.dialog != null && manager.current != null) {
			int progress = manager.getProgress(manager.current.url);
			manager.dialog.updateProgress(progress);
			
			if (manager.lastProgress == progress) {
				// The post-increment tests the old count, so 1002 equal polls in a row, about 8
				// minutes, trigger the timeout. A cancel posts no event, hence the explicit
				// startNextTask.
				if (manager.stallCount++ > 1000) {
					// 超时
					AnalyticsHelper.reportEvent("down", "error", "TIMEOUT");
					manager.cancelTask(manager.current);
					manager.startNextTask();
				}
			} else {
				manager.lastProgress = progress;
				manager.stallCount = 0;
			}
		}
	}
}
