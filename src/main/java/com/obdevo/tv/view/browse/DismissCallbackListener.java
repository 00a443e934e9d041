/*
 * When the dialog this listener is attached to is dismissed, for any reason, it tells the hub to
 * unlock updates.
 */
package com.obdevo.tv.view.browse;

import android.content.DialogInterface;

class DismissCallbackListener implements DialogInterface.OnDismissListener {
    final FileInteractionHub panel;

    DismissCallbackListener(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.panel.unlockUpdates();
    }
}
