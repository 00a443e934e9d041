/*
 * Shows the feedback entry's border while the watched view has focus and hides it when focus
 * leaves.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.kls.R;

/**
 * 必备软件焦点监听器
 * 
 */
class EssentialFocusListener implements android.view.View.OnFocusChangeListener {
    EssentialFocusListener(EssentialActivity essentialactivity) {
        activity = essentialactivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // The border is looked up on feedbackItem, not on the view passed in. If it is absent,
        // nothing happens.
        View view1 = activity.feedbackItem
                .findViewById(R.id.essential_border);
        if (view1 != null) {
            if (flag) {
                view1.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the border's space, so the layout does not shift when focus
                // leaves.
                view1.setVisibility(View.INVISIBLE);
            }
        }
    }

    final EssentialActivity activity;
}
