/*
 * Opens the Image category through the main activity when clicked. The Office, Setting and WeiXin
 * listeners differ only in the category they pass.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

/**
 * 图片响应
 * 
 */
class MainImageClickListener implements View.OnClickListener {
    MainImageClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openCategory(CategoryType.Image);
    }

    final MainActivity activity;
}
