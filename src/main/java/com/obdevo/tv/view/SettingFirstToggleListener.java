/*
 * Each click passes autoRemoveText to SettingActivity.toggleValue and stores the boolean it
 * returns through AppSettings.setApkAllowed.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.settings.AppSettings;

class SettingFirstToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingFirstToggleListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        AppSettings.setApkAllowed(activity.toggleValue(activity.autoRemoveText));
    }
}
