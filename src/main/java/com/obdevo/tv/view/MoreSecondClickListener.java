package com.obdevo.tv.view;

import android.view.View;

class MoreSecondClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreSecondClickListener(MoreActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Each click only calls openDownloads on the activity.
        activity.openDownloads();
    }
}
