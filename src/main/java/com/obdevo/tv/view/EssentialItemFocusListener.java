/*
 * Focus handler that makes the item's essential_border child visible while the item is focused. On
 * focus loss it sets the border INVISIBLE, so the layout keeps its space. Items without that child
 * are ignored.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.kls.R;

class EssentialItemFocusListener implements View.OnFocusChangeListener{
    final EssentialActivity activity;

    EssentialItemFocusListener(EssentialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        View border = view.findViewById(R.id.essential_border);
        if(border != null){
            if(hasFocus){
                border.setVisibility(View.VISIBLE);
            }
            else {
                border.setVisibility(View.INVISIBLE);
            }
        }
    }
}
