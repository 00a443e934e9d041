/*
 * Each click opens the Uninstall category through MainActivity.openCategory, whichever view was
 * clicked.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

/**
 * 卸载点击事件监听器
 */
class MainUninstallClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainUninstallClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openCategory(CategoryType.Uninstall);
    }
}
