package com.obdevo.tv.view;

import android.view.View;

class MoreFirstClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreFirstClickListener(MoreActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Each click calls openSettings on the activity; the view is unused.
        activity.openSettings();
    }
}
