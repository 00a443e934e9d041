/*
 * Click handler that opens the WeiXin category through the main activity's openCategory.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

class MainWeiXinClickListener implements View.OnClickListener {
    MainWeiXinClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openCategory(CategoryType.WeiXin);
    }

    final MainActivity activity;
}
