/*
 * Relays media-scanner scan-file broadcasts to BackgroundService as action 4, with the file path
 * under scan_path. No volume path is sent, so the service scans the single file. Other actions are
 * ignored, and a null action or data throws into the catch and is reported.
 */
package com.obdevo.tv.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.ErrorReporter;

public class MediaScannerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			switch (action) {
			case Intent.ACTION_MEDIA_SCANNER_SCAN_FILE:
				String path = intent.getData().getPath();
				Log.e("", "MediaScannerReceiver scan path = " + path);
				Intent i = new Intent(GlobalApplication.instance, BackgroundService.class);
				i.putExtra("action", 4);
				i.putExtra("scan_path", path);
				GlobalApplication.instance.startService(i);
				break;
			}
		} catch (Throwable e) {
			ErrorReporter.reportError(e);
		}
	}

}
