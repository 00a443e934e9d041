/*
 * Starts BackgroundService for whatever broadcast arrives. The intent carries no action extra, so
 * the service reads it as 0 and it matches no command; only the service's creation work runs.
 */
package com.obdevo.tv.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.system.service.BackgroundService;

public class StartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Intent service = new Intent(GlobalApplication.instance, BackgroundService.class);
			GlobalApplication.instance.startService(service);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
