/*
 * Click handler that clears the hub's selection and then dismisses the confirm dialog it was built
 * with, so the dialog closes with nothing left selected.
 */
package com.obdevo.tv.view.browse;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

class ActionClickListener implements View.OnClickListener {
    final FileInteractionHub panel;
    final ConfirmDialog dialog;

    ActionClickListener(FileInteractionHub hub,
                        ConfirmDialog dialog) {
        this.panel = hub;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.panel.clearSelection();
        this.dialog.dismiss();
    }
}
