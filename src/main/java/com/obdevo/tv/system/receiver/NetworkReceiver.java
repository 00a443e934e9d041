/*
 * Handles connectivity-change broadcasts. When a network is available it sends BackgroundService
 * action 22, which restarts the SMB HTTP server. Any other action is ignored, and failures are
 * reported.
 */
package com.obdevo.tv.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.event.EmptyEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.NetworkUtils;

/**
 * 接受网络广播
 */
public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if(TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
				if(NetworkUtils.isNetworkAvailable()) {
					Log.e("NetworkReceiver", "CONNECTIVITY_ACTION");
					try {
						Intent i = new Intent(GlobalApplication.instance, BackgroundService.class);
						i.putExtra("action", 22);
						GlobalApplication.instance.startService(i);
					} catch (Exception e) {
						ErrorReporter.reportIfEnabled(e);
					}
				}
				
				// Posted on every connectivity change, whether or not a network is available,
				// unlike the server restart above.
				EventPoster.postObject(new EmptyEvent());
			}
		} catch (Throwable e) {
			ErrorReporter.reportError(e);
		}
	}

}
