/*
 * Confirm button handler that closes the dialog when it is showing, then runs the action supplied
 * at construction.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

/**
 * 对话框消失
 * 
 */
class EssentialDialogDismissListener implements View.OnClickListener {
    EssentialDialogDismissListener(EssentialActivity essentialactivity,
            ConfirmDialog confirmdialog, Runnable runnable) {
        activity = essentialactivity;
        dialog = confirmdialog;
        action = runnable;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The action runs even if the dialog was already closed, and it runs directly on the
        // click's thread.
        action.run();
    }

    final Runnable action;
    final EssentialActivity activity;
    final ConfirmDialog dialog;
}
