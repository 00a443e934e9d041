/*
 * Each click passes smbVideoText to SettingActivity.toggleValue and stores the boolean it returns
 * through AppSettings.setShowSmbFile.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.settings.AppSettings;

class SettingSixthToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingSixthToggleListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        AppSettings.setShowSmbFile(activity.toggleValue(activity.smbVideoText));
    }
}
