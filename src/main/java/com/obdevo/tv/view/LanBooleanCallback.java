/*
 * Opens the LAN folder named by the string given at construction, but only when the Boolean result
 * is true. A false or null result leaves the screen unchanged.
 */
package com.obdevo.tv.view;

import com.obdevo.tv.business.ResultCallback;

class LanBooleanCallback implements ResultCallback<Boolean> {
    LanBooleanCallback(LanActivity lanactivity, String s) {
        activity = lanactivity;
        message = s;
    }

    @Override
    public void onResult(Boolean boolean1) {
        if (boolean1 != null && boolean1) {
            activity.openLanFolder(message);
        }
    }

    final LanActivity activity;
    final String message;
}
