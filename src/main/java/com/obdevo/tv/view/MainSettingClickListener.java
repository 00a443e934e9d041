/*
 * Click handler that opens the Setting category through the main activity's openCategory method.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

class MainSettingClickListener implements View.OnClickListener {
    MainSettingClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openCategory(CategoryType.Setting);
    }

    final MainActivity activity;
}
