/*
 * Shows a non-cancelable, non-focusable progress popup in the bottom-right corner and watches it
 * with a Timer. Every 30 seconds SilentDownTimerTask compares the bar with lastProgress and closes
 * the dialog when nothing changed. close() and the dismiss listener both cancel the timer, so it
 * stops however the dialog goes away.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;

import java.util.Timer;

public class SilentDownDialog extends Dialog {
    ProgressBar progressBar;
    private TextView messageView;
    private Timer timer;
    /**
     * Progress seen at the last timer check. It starts at 0, so a bar still at 0 at the first
     * check closes the dialog.
     */
    int lastProgress = 0;

    public static SilentDownDialog showSilentDialog(Context context, CharSequence message) {
        SilentDownDialog dialog = new SilentDownDialog(context);
        dialog.setMessage(message);
        // Non-cancelable, so the back key does not remove it; it ends through close() or the
        // timeout.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private SilentDownDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.silent_down_dialog);
        initViews();
        startTimeout();
        setOnDismissListener(new SilentDownDismissListener(this));
    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // TYPE_PHONE with FLAG_NOT_FOCUSABLE draws it as an overlay that takes no key input,
        // leaving the screen below in control.
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.format = 1;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initViews() {
        configureWindow();
        messageView = (TextView) findViewById(R.id.message);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        ViewUtils.adaptView(getWindow().getDecorView());
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void close() {
        // Stops the timer first; the dismiss listener then calls stopTimeout again, finds the
        // timer null and does nothing.
        stopTimeout();
        this.dismiss();
    }

    public void updateProgress(int progress) {
        setProgress(progress);
    }

    private void startTimeout() {
        // Cancels any earlier timer so only one check cycle runs.
        if(timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // closes the dialog when the progress has not moved for 30 seconds
        timer.schedule(new SilentDownTimerTask(this), 30000, 30000);
    }

    final void stopTimeout() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
