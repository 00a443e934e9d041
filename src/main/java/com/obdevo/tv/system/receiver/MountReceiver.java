/*
 * Reacts to storage volume broadcasts by showing a scan dialog, clearing caches and asking
 * BackgroundService to scan or drop the volume's data. onReceive maps each media action to a type
 * code, then routes mount to onVolumeMounted and the four removal actions to onVolumeRemoved. The
 * static dialog is shared with MountDismissListener, which nulls it on dismissal.
 */
package com.obdevo.tv.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.event.ErrorEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.view.dialog.UsbDialog;

public class MountReceiver extends BroadcastReceiver {
	static UsbDialog dialog;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			int type = -1;
			String action = intent.getAction();
			String path = intent.getData().getPath();

			Log.e("MountReceiver", "action =" + action);

			// Codes are mounted 0, eject 1, removed 2, bad removal 3 and unmounted 4. Any other
			// action leaves -1 and does nothing.
			switch (action) {
			case Intent.ACTION_MEDIA_MOUNTED:
				type = 0;
				break;
			case Intent.ACTION_MEDIA_EJECT:
				type = 1;
				break;
			case Intent.ACTION_MEDIA_REMOVED:
				type = 2;
				break;
			case Intent.ACTION_MEDIA_BAD_REMOVAL:
				type = 3;
				break;
			case Intent.ACTION_MEDIA_UNMOUNTED: 
				type = 4;
				break;
			}

			switch (type) {
			case 0:
				onVolumeMounted(path);
				break;
			case 1:
				onVolumeRemoved(path, true);
				break;
			case 2:
			case 3:
			case 4:
				onVolumeRemoved(path, false);
				break;
			default:
				break;

			}
		} catch (Throwable e) {
			ErrorReporter.reportError(e);
		}
	}

	/**
	 * Sends service action 3, which scans the volume path, then posts an ErrorEvent with code 0
	 * for the path.
	 */
	private synchronized void onVolumeMounted(String path) {
		showScanDialog(path);
		CacheCleaner.clearCache();
		
		try {
			Intent i = new Intent(GlobalApplication.instance,
					BackgroundService.class);
			i.putExtra("action", 3);
			i.putExtra("scan_volume_path", path);
			GlobalApplication.instance.startService(i);
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
		EventPoster.postObject(new ErrorEvent(0, path));
	}

	/**
	 * Sends service action 5 to clear the volume's database entries and dismisses any open dialog.
	 * Only an eject (flag true) posts an ErrorEvent with code 1.
	 */
	private void onVolumeRemoved(String path, boolean flag) {
		cleanVolume(path);
		CacheCleaner.clearCache(path);
		
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				ErrorReporter.reportIfEnabled(e);
			}
		}
		if(flag)
			EventPoster.postObject(new ErrorEvent(1, path));
	}

	private void showScanDialog(String path) {
		if (AppSettings.isUpdateDialog()) {
			if (dialog != null && dialog.isShowing()) {
				// The old listener is detached before dismissing. Otherwise it would set the
				// static field to null and could wipe out the dialog created just below.
				dialog.setOnDismissListener(null);
				dialog.dismiss();
			}
			dialog = new UsbDialog(path);
			dialog.setOnDismissListener(new MountDismissListener(this));
			dialog.show();
		}
	}

	private void cleanVolume(String path) {
		try {
			Intent i = new Intent(GlobalApplication.instance,
					BackgroundService.class);
			i.putExtra("action", 5);
			i.putExtra("scan_volume_path", path);
			GlobalApplication.instance.startService(i);
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

}
