/*
 * Each click opens the File category through MainActivity.openCategory; the clicked view is not
 * used.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

/**
 * 文件分类点击事件监听器
 */
class MainFileClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainFileClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openCategory(CategoryType.File);
    }

}
