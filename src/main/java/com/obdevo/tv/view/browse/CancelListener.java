/*
 * When the dialog this listener is attached to is cancelled, it asks the hub to dismiss its info
 * dialog.
 */
package com.obdevo.tv.view.browse;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final FileInteractionHub panel;

    CancelListener(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.panel.dismissInfoDialog();
    }
}
