package com.obdevo.tv.view;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingBackClickListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Each click only calls releaseWakeLock on the activity.
        activity.releaseWakeLock();
    }
}
