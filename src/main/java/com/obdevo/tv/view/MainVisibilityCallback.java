/*
 * Shows or hides the main screen's info tip from a Boolean result. Nothing happens while the tip
 * view is not set.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.ResultCallback;

class MainVisibilityCallback implements ResultCallback<Boolean> {
    MainVisibilityCallback(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onResult(Boolean aboolean) {
        if (activity.infoTip != null) {
            if (aboolean) {
                activity.infoTip.setVisibility(View.VISIBLE);
            } else {
                // GONE takes the tip out of the layout rather than leaving a blank space where it
                // was.
                activity.infoTip.setVisibility(View.GONE);
            }
        }
    }

    final MainActivity activity;
}
