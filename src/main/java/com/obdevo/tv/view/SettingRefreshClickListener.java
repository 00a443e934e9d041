package com.obdevo.tv.view;

import android.view.View;

class SettingRefreshClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingRefreshClickListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Each click calls showRelatedDialog on the activity; the view is unused.
        activity.showRelatedDialog();
    }
}
