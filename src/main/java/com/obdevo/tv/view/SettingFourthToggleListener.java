/*
 * Each click passes hiddenFileText to SettingActivity.toggleValue and stores the boolean it
 * returns through AppSettings.setShowHiddenFile.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.settings.AppSettings;

class SettingFourthToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingFourthToggleListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        AppSettings.setShowHiddenFile(activity.toggleValue(activity.hiddenFileText));
    }
}
