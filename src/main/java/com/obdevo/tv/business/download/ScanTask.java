/*
 * Timer job that DownloadManager schedules 100 ms after a verified APK download succeeds; run
 * passes the file path to FileOpener.installApk.
 */
package com.obdevo.tv.business.download;

import com.obdevo.tv.business.category.FileOpener;
import com.obdevo.tv.business.event.DownloadEvent;

import java.util.TimerTask;

class ScanTask extends TimerTask {
	final DownloadManager manager;
	final DownloadEvent event;
	
	ScanTask(DownloadManager manager, DownloadEvent event) {
		this.manager = manager;
		this.event = event;
	}
	
	@Override
	public void run() {		
		// 自动安装
		FileOpener.installApk(event.task.getFilePath());
	}
	
}
