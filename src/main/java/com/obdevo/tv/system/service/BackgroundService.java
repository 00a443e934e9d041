/*
 * Long-running service that acts as the command hub for the receivers. Each start intent carries
 * an int "action" extra that selects a scan, database, SMB server or device-search task. On
 * creation it goes foreground when configured to, registers mount and package receivers at runtime
 * and starts the Aria download service. Paths travel in the scan_volume_path and scan_path extras,
 * and errors in any step are reported rather than thrown.
 */
package com.obdevo.tv.system.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.obdevo.tv.AppConfig;
import com.obdevo.tv.business.category.scan.DirectoryScanner;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.business.scan.ScanManager;
import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.business.event.DeviceListEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.server.SmbHttpServer;
import com.obdevo.tv.business.smb.SmbDeviceManager;
import com.obdevo.tv.business.smb.SmbVideoBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.receiver.MountReceiver;
import com.obdevo.tv.system.receiver.PackageReceiver;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;

public class BackgroundService extends Service {
	private MountReceiver mountReceiver;
	private PackageReceiver packageReceiver;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("BackgroundService", "BackgroundService start");
		
		try {
			showForegroundNotification();
			registerMountReceiver();
			AriaDownloadBusiness.getInstance().startService();
		} catch (Throwable e) {
			ErrorReporter.reportError(e);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null) {
			try {
				int action = intent.getIntExtra("action", 0);
				switch (action) {
				case 1:
					ScanManager.getInstance().scanAll();
					break;
				case 2:
					String volumePath = intent.getStringExtra("scan_volume_path");
					ScanManager.getInstance().scanVolume(volumePath);
					break;
				case 11:
					volumePath = intent.getStringExtra("scan_volume_path");
					String filePath = intent.getStringExtra("scan_path");
					// Without a volume path, CacheCleaner derives it from the file path before the
					// rescan.
					if(TextUtils.isEmpty(volumePath))
						volumePath = CacheCleaner.getVolumePath(filePath);
					ScanManager.getInstance().rescanPathFor(volumePath, filePath);
					break;
				case 3:
					volumePath = intent.getStringExtra("scan_volume_path");
					ScanManager.getInstance().scanPath(volumePath);
					break;
				case 4:
					volumePath = intent.getStringExtra("scan_volume_path");
					filePath = intent.getStringExtra("scan_path");
					// With no volume path the file is scanned on its own. MediaScannerReceiver
					// takes this branch, since it sends only scan_path.
					if(TextUtils.isEmpty(volumePath))
						ScanManager.getInstance().scanFile(filePath);
					else
						ScanManager.getInstance().updateFile(volumePath, filePath);
					break;
				case 5:
					volumePath = intent.getStringExtra("scan_volume_path");
					ScanManager.getInstance().clearDb(volumePath);
					break;
				case 6:
					// scan_type is an ordinal of FileCategory and defaults to ALL. An out-of-range
					// value throws on the array index and is reported by the catch.
					int type = intent.getIntExtra("scan_type", FileCategory.ALL.ordinal());
					FileCategory category = FileCategory.values()[type];
					ScanManager.getInstance().scanByType(category);
					break;
				case 7:
					ScanManager.getInstance().rebuildAll();
					break;
				case 21:
					SmbHttpServer.getInstance().start();
					break;
				case 22:
					SmbHttpServer.getInstance().restart();
					break;
				case 8:
					// A DeviceListEvent with code 2 and no list is posted before the search
					// starts. SmbDeviceCallback later posts code 1 with the results.
					EventPoster.postObject(new DeviceListEvent(null, 2));
					SmbDeviceManager.getInstance().searchDevices(new SmbDeviceCallback(this));
					
					break;
				case 9:
					String dir = intent.getStringExtra("scan_path");
					DirectoryScanner.getInstance().scanDirectory(dir);
					break;
				case 12:
					SmbVideoBusiness.getInstance().startBackgroundScan();
					break;
				case 13:
					SmbVideoBusiness.getInstance().rescan();
					break;
				case 14:
					String filterString = intent.getStringExtra("scan_path");
					SmbVideoBusiness.getInstance().saveAsync(filterString);
				}
			} catch (Throwable e) {
				ErrorReporter.reportError(e);
			}
		}
		return START_STICKY;
	}
	
	/**
	 * Each receiver is registered once, guarded by its null field. The mount filter needs the file
	 * scheme because media broadcasts carry a file URI. Package broadcasts carry a package URI,
	 * hence that scheme.
	 */
	private void registerMountReceiver() {
		if(mountReceiver == null) {
			IntentFilter mountFilter = new IntentFilter();
			mountFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			mountFilter.addAction(Intent.ACTION_MEDIA_EJECT);
			mountFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
			mountFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			mountFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			mountFilter.addDataScheme("file");
			mountReceiver = new MountReceiver();
			registerReceiver(mountReceiver, mountFilter);
		}
		if(packageReceiver == null) {
			IntentFilter packageFilter = new IntentFilter();
			packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
			packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			packageFilter.addDataScheme("package");
			packageReceiver = new PackageReceiver();
			registerReceiver(packageReceiver, packageFilter);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Mirrors showForegroundNotification, and stopForeground(true) also removes the
		// notification.
		if(AppConfig.foregroundService) {
			stopForeground(true);
		}
		
		SmbHttpServer.getInstance().stop();
		Log.e("BackgroundService", "BackgroundService stop");
	}
	
	/**
	 * Does nothing unless AppConfig.foregroundService is set. When it is set, it posts an ongoing
	 * notification and promotes the service to the foreground.
	 */
	private void showForegroundNotification() {
		if(AppConfig.foregroundService) {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			Notification notification = new Notification();
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			manager.notify(R.integer.abc_max_action_buttons, notification);
			startForeground(R.id.isolate, notification);
		}
	}

}
