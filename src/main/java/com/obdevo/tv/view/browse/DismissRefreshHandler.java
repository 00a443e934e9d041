/*
 * Dismiss listener that tells the hub to unlock updates whenever the dialog it is attached to
 * closes.
 */
package com.obdevo.tv.view.browse;

import android.content.DialogInterface;

class DismissRefreshHandler implements DialogInterface.OnDismissListener {
    final FileInteractionHub panel;

    DismissRefreshHandler(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.panel.unlockUpdates();
    }
}
