/*
 * Passes the loaded app list straight to the main activity's updateTipView. It does no null or
 * empty check, so such results are passed on unchanged.
 */
package com.obdevo.tv.view;

import java.util.List;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.view.model.ApkItem;

/**
 * 主界面提示回调
 * 
 */
class MainListCallback implements ResultCallback<List<ApkItem>> {
    MainListCallback(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onResult(List<ApkItem> items) {
        activity.updateTipView(items);
    }

    final MainActivity activity;
}
