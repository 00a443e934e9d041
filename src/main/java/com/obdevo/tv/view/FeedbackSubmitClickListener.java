/*
 * Confirm button handler for the feedback dialog, built with the reason the user picked. It
 * reports that reason, then updates the feedback screen.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.umeng.FeedbackDef;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.view.dialog.ConfirmDialog;

class FeedbackSubmitClickListener implements View.OnClickListener {
    FeedbackSubmitClickListener(FeedbackActivity feedbackactivity,
            ConfirmDialog confirmdialog, FeedbackDef.App app) {
        activity = feedbackactivity;
        dialog = confirmdialog;
        this.app = app;
    }

    /**
     * Closes the dialog, reports the chosen reason, then marks the feedback given and shows it.
     */
    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The enum constant's name is sent as the event value, so renaming a FeedbackDef.App
        // constant changes the reported data.
        AnalyticsHelper.reportEvent("feedback", "feedback_app", app.name());
        activity.markFeedbackSubmitted();
        // Called after markFeedbackSubmitted, so the choice views are redrawn once the submission
        // has been recorded.
        activity.updateChoiceVisibility();
    }

    final FeedbackDef.App app;
    final FeedbackActivity activity;
    final ConfirmDialog dialog;
}
