/*
 * Focus handler that shows the activity's state listener against the newly focused view and hides
 * it again as soon as that view loses focus.
 */
package com.obdevo.tv.view;

import android.view.View;

class CleanPanelFocusListener implements View.OnFocusChangeListener{
    final CleanActivity activity;

    CleanPanelFocusListener(CleanActivity activity){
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
