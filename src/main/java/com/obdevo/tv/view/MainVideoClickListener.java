/*
 * Each click opens the Video category through MainActivity.openCategory, whichever view was
 * clicked.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

/**
 * 视频点击事件监听器
 */
class MainVideoClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainVideoClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openCategory(CategoryType.Video);
    }
}
