/*
 * Each click opens the Apk category through MainActivity.openCategory; the clicked view is not
 * used.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

/**
 * APK点击事件监听器
 */
class MainApkClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainApkClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openCategory(CategoryType.Apk);
    }
}
