/*
 * On click, reports an "Enter" analytics event for the download manager and then starts
 * AriaDownActivity from MainActivity.
 */
package com.obdevo.tv.view;

import android.content.Intent;
import android.view.View;

import com.obdevo.tv.umeng.UmengDef;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;

/**
 * 下载管理点击事件监听器
 */
class MainDownManClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainDownManClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.reportEvent("common", "Enter", UmengDef.Enter.DownMan.name());
        // A failure to start the activity goes to ErrorReporter.reportIfEnabled and is swallowed,
        // so the click cannot crash MainActivity; the analytics event has already been sent by
        // then.
        try {
            Intent intent = new Intent(activity, AriaDownActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

}
