/*
 * Each click opens the Lan category through MainActivity.openCategory; the view is not used.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

/**
 * 局域网点击事件监听器
 */
class MainLanClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainLanClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openCategory(CategoryType.Lan);
    }

}
