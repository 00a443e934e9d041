/*
 * Opens the feedback screen on click by passing FeedbackActivity's class to the activity's
 * startTargetActivity helper.
 */
package com.obdevo.tv.view;

import android.view.View;

/**
 * 反馈界面响应器
 * 
 */
class EssentialFeedbackClickListener implements View.OnClickListener {
    EssentialFeedbackClickListener(EssentialActivity essentialactivity) {
        activity = essentialactivity;
    }

    @Override
    public void onClick(View view) {
        activity.startTargetActivity(com.obdevo.tv.view.FeedbackActivity.class);
    }

    final EssentialActivity activity;
}
