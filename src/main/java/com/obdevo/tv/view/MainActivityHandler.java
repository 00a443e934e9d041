/*
 * Main-thread handler for MainActivity: message 1 clears the activity's exitPending flag, and
 * every other message code is ignored.
 */
package com.obdevo.tv.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * MainActivity 事件回调Handler
 */
class MainActivityHandler extends Handler {

    /**
     * Weak, so queued messages do not keep a finished activity alive; once the reference is
     * cleared, message 1 does nothing.
     */
    WeakReference<MainActivity> activityRef;

    MainActivityHandler(MainActivity act) {
        activityRef = new WeakReference<MainActivity>(act);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                MainActivity act = activityRef.get();
                if (act != null) {
                    act.exitPending = false;
                }
                break;
            default:
                break;
        }
    }
}
