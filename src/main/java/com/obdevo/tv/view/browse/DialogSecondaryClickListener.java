/*
 * Click handler that closes the confirm dialog it was built with, if it is still open, and then
 * has the hub start a cut.
 */
package com.obdevo.tv.view.browse;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

class DialogSecondaryClickListener implements View.OnClickListener {
    final FileInteractionHub panel;
    final ConfirmDialog dialog;

    DialogSecondaryClickListener(FileInteractionHub hub, ConfirmDialog dialog) {
        this.panel = hub;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The isShowing check skips a dialog that is already closed, and the dismiss runs before
        // the cut starts.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        panel.startCut();
    }
}
