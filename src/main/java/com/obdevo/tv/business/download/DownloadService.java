/*
 * Background service that maps the down_action extra to DownloadManager calls: 2 downloads
 * down_url to down_path, 3 stops it and deletes its record and file, and 4 deletes them without
 * stopping. 1, the default, and any other code do nothing.
 */
package com.obdevo.tv.business.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obdevo.tv.util.ErrorReporter;

/**
 * 后台下载逻辑
 */
public class DownloadService extends Service {
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_STICKY the system may restart the service with a null intent, which is
		// skipped here.
		if (intent != null) {
			try {
				int actionCode = intent
						.getIntExtra("down_action", 1);
				switch (actionCode) {
				case 1:
					break;
				case 2:
					String url = intent.getStringExtra("down_url");
					String path = intent.getStringExtra("down_path");
					DownloadManager.getInstance().startDownload(url, path);
					break;
				case 3:
					url = intent.getStringExtra("down_url");
					DownloadManager.getInstance().stopDownload(url);
					DownloadManager.getInstance().cancelDownload(url, true);
					break;
				case 4:
					url = intent.getStringExtra("down_url");
					DownloadManager.getInstance().cancelDownload(url, true);
					break;
				}
			} catch (Exception ex) {
				ErrorReporter.reportIfEnabled(ex);
			}
		}
		return START_STICKY;
	}
}
