/*
 * Forwards every key event on the completed list to the activity's handleKeyEvent, whose boolean
 * result tells the view whether the event was consumed.
 */
package com.obdevo.tv.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * 按键事件监听器
 */
class AriaCompletedKeyListener implements View.OnKeyListener {

    final AriaDownActivity activity;

    AriaCompletedKeyListener(AriaDownActivity act) {
        this.activity = act;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return activity.handleKeyEvent(keyCode, event);
    }
}
