/*
 * Offers two feedback choices and, once feedback has been submitted, shows a done view in their
 * place. Whether it has been submitted is a boolean stored in Prefs under "s_feedback_app", which
 * is read when the screen opens and written by markFeedbackSubmitted. The click listeners and the
 * submit dialog's confirm listener are separate classes that receive this activity. Focus on
 * either choice moves a shared HoverHighlight.
 */
package com.obdevo.tv.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.umeng.FeedbackDef;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.browse.HoverHighlight;
import com.obdevo.tv.view.dialog.ConfirmDialog;

public class FeedbackActivity extends BaseTitleActivity implements View.OnFocusChangeListener {
    private View unnecessaryButton;
    private View tooLittleButton;
    private View doneView;
    /**
     * One highlight shared by both choice buttons; only the focused button is highlighted at a
     * time.
     */
    HoverHighlight focusHelper = new HoverHighlight(this);


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        setTitleResId(R.string.feedback);
        bindFeedbackViews();
    }

    private void bindFeedbackViews(){
        unnecessaryButton = findViewById(R.id.unnessary);
        unnecessaryButton.setOnClickListener(new FeedbackUnnecessaryClickListener(this));
        unnecessaryButton.setOnFocusChangeListener(this);

        tooLittleButton = findViewById(R.id.too_little);
        tooLittleButton.setOnClickListener(new FeedbackTooLittleClickListener(this));
        tooLittleButton.setOnFocusChangeListener(this);

        doneView = findViewById(R.id.done);
        // Sets the starting visibility from the stored flag, so a reopened screen stays in the
        // done state.
        updateChoiceVisibility();
    }
    // Shows the "done" view once feedback has been submitted, the choices otherwise.
    final void updateChoiceVisibility(){
        if(isFeedbackSubmitted()){
            unnecessaryButton.setVisibility(View.GONE);
            tooLittleButton.setVisibility(View.GONE);
            doneView.setVisibility(View.VISIBLE);
        } else {
            unnecessaryButton.setVisibility(View.VISIBLE);
            tooLittleButton.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog has no cancel text; the confirm button is focused and wired to submit the given
     * app before the dialog is shown.
     */
    void showSubmitDialog(final FeedbackDef.App app) {
        Resources resources = getResources();

        final ConfirmDialog dialog = new ConfirmDialog(this,
                resources.getString(R.string.feedback_app_confirm), null,
                resources.getString(R.string.submit));

        Button confirmBtn = dialog.getConfirmButton();
        confirmBtn.requestFocus();
        confirmBtn.setOnClickListener(new FeedbackSubmitClickListener(this, dialog, app));
        dialog.show();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus moves the highlight onto that view, and losing focus hides it.
        if (hasFocus) {
            focusHelper.show(view);
        } else {
            focusHelper.hide();
        }
    }

    final void markFeedbackSubmitted(){
        // Only stores the flag. Views change only on the next updateChoiceVisibility call.
        Prefs.put("s_feedback_app", true);
    }
    private boolean isFeedbackSubmitted(){
        // Defaults to false, so on a first run the choices are shown.
        return Prefs.getBoolean("s_feedback_app", false);
    }
}
