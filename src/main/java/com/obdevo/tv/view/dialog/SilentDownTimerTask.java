/*
 * Periodic timeout check for the silent dialog, run by its Timer.
 */
package com.obdevo.tv.view.dialog;

import com.obdevo.tv.util.AnalyticsHelper;

import java.util.TimerTask;

class SilentDownTimerTask extends TimerTask {
    final SilentDownDialog dialog;

    SilentDownTimerTask(SilentDownDialog silentDownDialog) {
        dialog = silentDownDialog;
    }

    @Override
    public void run() {
        // Example: a bar at 40 at one check stores 40; if it is still 40 at the next, the timeout
        // event is reported and the dialog closes.
        if(dialog.lastProgress == dialog.progressBar.getProgress()) {
            AnalyticsHelper.reportEvent("down", "silent", "TIMEOUT");
            dialog.close();
        } else {
            dialog.lastProgress = dialog.progressBar.getProgress();
        }
    }
}
