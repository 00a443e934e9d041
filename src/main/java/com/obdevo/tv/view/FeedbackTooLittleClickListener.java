/*
 * Click handler that opens the feedback activity's submit dialog for the TooLittle reason. Only
 * the reason differs from the Unnecessary handler.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.umeng.FeedbackDef.App;

class FeedbackTooLittleClickListener implements View.OnClickListener {
    FeedbackTooLittleClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showSubmitDialog(App.TooLittle);
    }

    final FeedbackActivity activity;
}
