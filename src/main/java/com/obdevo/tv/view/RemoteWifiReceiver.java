package com.obdevo.tv.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Wifi状态改变广播接收器
 */
class RemoteWifiReceiver extends BroadcastReceiver {

    final RemoteActivity activity;

    RemoteWifiReceiver(RemoteActivity act) {
        activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.logger.log(Log.DEBUG, "Wifi status broadcast received");
        // Every Wifi broadcast updates the UI, whatever the intent carries.
        // The intent is not inspected.
        activity.updateUi();
    }
}
