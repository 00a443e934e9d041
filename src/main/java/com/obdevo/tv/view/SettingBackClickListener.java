package com.obdevo.tv.view;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingBackClickListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Each click only calls chooseDownloadPath on the activity.
        activity.chooseDownloadPath();
    }
}
