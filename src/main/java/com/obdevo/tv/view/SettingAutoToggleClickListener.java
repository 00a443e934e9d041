/*
 * Each click inverts the stored recommend setting, then redraws recommendText from the value read
 * back, so the toggle shows what AppSettings now holds.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.settings.AppSettings;

/**
 * 推荐开关点击
 */
class SettingAutoToggleClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingAutoToggleClickListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        AppSettings.setRecommend(!AppSettings.isRecommend());
        activity.setToggleState(activity.recommendText,
                AppSettings.isRecommend());
    }
}
