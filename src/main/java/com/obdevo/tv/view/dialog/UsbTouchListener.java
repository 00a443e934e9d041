/*
 * Touch feedback for the USB buttons: the border shows while a finger is down or moving and hides
 * on release or cancel.
 */
package com.obdevo.tv.view.dialog;

import android.view.MotionEvent;
import android.view.View;

class UsbTouchListener implements View.OnTouchListener {
    final UsbDialog dialog;
    final View border;

    UsbTouchListener(UsbDialog usbDialog, View view) {
        dialog = usbDialog;
        border = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A null border skips the highlight but still lets the touch through.
        if(border != null) {
            if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                border.setVisibility(View.VISIBLE);
            } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                border.setVisibility(View.INVISIBLE);
            }
        }
        // Returns false so the event still reaches the view and its click listener fires.
        return false;
    }
}
