/*
 * Forwards each key event from the watched view to the activity's handleKeyEvent, whose boolean
 * result decides whether the event is consumed.
 */
package com.obdevo.tv.view;

import android.view.KeyEvent;
import android.view.View;

class AriaDownKeyListener implements android.view.View.OnKeyListener {

    AriaDownKeyListener(AriaDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return activity.handleKeyEvent(keyCode, keyEvent);
    }

    final AriaDownActivity activity;
}
