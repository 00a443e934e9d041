/*
 * Each click passes smallImageText to SettingActivity.toggleValue and stores the boolean it
 * returns through AppSettings.setShowImage.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.settings.AppSettings;

class SettingSecondToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingSecondToggleListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        AppSettings.setShowImage(activity.toggleValue(activity.smallImageText));
    }
}
