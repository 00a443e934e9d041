/*
 * Focus handler with the same show and hide logic as the panel listener: it shows the state
 * listener on the focused view and hides it on focus loss.
 */
package com.obdevo.tv.view;

import android.view.View;

class CleanStateFocusListener implements View.OnFocusChangeListener{
    final CleanActivity activity;

    CleanStateFocusListener(CleanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            activity.stateListener.show(view);
        }
        else {
            activity.stateListener.hide();
        }
    }
}
