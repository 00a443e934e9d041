/*
 * Back button handler for title bars that sends clicks through onBackPressed, so each activity's
 * own back handling applies.
 */
package com.obdevo.tv.view;

import android.view.View;

/**
 * 标题栏的返回按钮监听器
 */
class TitleBackClickListener implements View.OnClickListener {

    final BaseTitleActivity activity;

    TitleBackClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
