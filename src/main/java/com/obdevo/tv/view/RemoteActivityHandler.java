/*
 * Main-thread handler for RemoteActivity: message 0 triggers updateUi, message 1 only drops its
 * own queued copies, and other codes are ignored.
 */
package com.obdevo.tv.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Activity事件回调
 */
class RemoteActivityHandler extends Handler {

    /**
     * Weak, so pending messages do not keep a destroyed activity alive; once the reference is
     * cleared, message 0 does nothing.
     */
    WeakReference<RemoteActivity> activityRef;

    RemoteActivityHandler(RemoteActivity act) {
        activityRef = new WeakReference<RemoteActivity>(act);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Removes queued copies of message 0, so a burst updates the UI once.
                removeMessages(0);
                RemoteActivity act = activityRef.get();
                if (act != null) {
                    act.updateUi();
                }
                break;
            case 1:
                removeMessages(1);
                break;
            default:
                break;
        }
    }
}
