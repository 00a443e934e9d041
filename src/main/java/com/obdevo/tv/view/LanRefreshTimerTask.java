/*
 * TimerTask that starts a new device scan on each run. It runs on the Timer's own thread, not the
 * UI thread.
 */
package com.obdevo.tv.view;

import java.util.TimerTask;

class LanRefreshTimerTask extends TimerTask {
    LanRefreshTimerTask(LanActivity lanactivity) {
        activity = lanactivity;
    }

    @Override
    public void run() {
        activity.scanDevices();
    }

    final LanActivity activity;
}
