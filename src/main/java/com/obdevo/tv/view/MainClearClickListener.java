/*
 * Each click opens the Clear category through MainActivity.openCategory, whichever view was
 * clicked.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

/**
 * 清理点击事件监听器
 */
class MainClearClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainClearClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openCategory(CategoryType.Clear);
    }
}
