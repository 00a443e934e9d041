/*
 * Click handler that opens the Office category through the main activity's openCategory.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

class MainOfficeClickListener implements View.OnClickListener {
    MainOfficeClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openCategory(CategoryType.Office);
    }

    final MainActivity activity;
}
