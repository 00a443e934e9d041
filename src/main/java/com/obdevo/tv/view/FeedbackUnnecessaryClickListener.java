/*
 * Click handler that opens the feedback activity's submit dialog for the Unnecessary reason. Only
 * the reason differs from the TooLittle handler.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.umeng.FeedbackDef;

class FeedbackUnnecessaryClickListener implements View.OnClickListener {
    FeedbackUnnecessaryClickListener(FeedbackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onClick(View view) {
        activity.showSubmitDialog(FeedbackDef.App.Unnecessary);
    }

    final FeedbackActivity activity;
}
