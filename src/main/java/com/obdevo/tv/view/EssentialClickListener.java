/*
 * Click handler that passes each clicked view unchanged to the activity's onItemClick, so all
 * click logic stays in the activity.
 */
package com.obdevo.tv.view;

import android.view.View;

class EssentialClickListener implements View.OnClickListener{
    final EssentialActivity activity;

    EssentialClickListener(EssentialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onItemClick(view);
    }
}
