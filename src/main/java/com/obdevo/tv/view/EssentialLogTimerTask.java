/*
 * Timer task that reloads the activity's apps on each tick. Any exception is caught and its
 * message logged under the EssentialActivity tag, so one failed run does not end the timer thread.
 */
package com.obdevo.tv.view;

import android.util.Log;

import java.util.TimerTask;

class EssentialLogTimerTask extends TimerTask{
    final EssentialActivity activity;

    EssentialLogTimerTask(EssentialActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.loadApps();
        }
        catch (Exception e){
            Log.e("EssentialActivity",String.valueOf(e.getMessage()));
        }
    }
}
