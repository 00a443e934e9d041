/*
 * Ignores the result it gets and starts the background service with the action extra set to 8,
 * using the application context.
 */
package com.obdevo.tv.view;

import android.content.Intent;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.system.service.BackgroundService;

/**
 * 启动后台服务响应函数
 * 
 */
class LanStartServiceCallback implements ResultCallback<Object> {
    LanStartServiceCallback(LanActivity lanactivity) {
        activity = lanactivity;
    }

    @Override
    public void onResult(Object obj) {
        // Any exception from building or starting the intent is caught and only reported, so this
        // callback never throws to its caller.
        try {
            Intent intent = new Intent(GlobalApplication.context,
                    BackgroundService.class);
            intent.putExtra("action", 8);
            GlobalApplication.context.startService(intent);
        } catch (Exception exception) {
            ErrorReporter.reportIfEnabled(exception);
        }
    }

    final LanActivity activity;
}
