/*
 * Each click passes usbDialogText to SettingActivity.toggleValue and stores the boolean it returns
 * through AppSettings.setUpdateDialog.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.settings.AppSettings;

class SettingThirdToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingThirdToggleListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        AppSettings.setUpdateDialog(activity.toggleValue(activity.usbDialogText));
    }
}
