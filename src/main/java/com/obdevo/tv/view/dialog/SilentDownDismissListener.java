/*
 * Dismiss hook that cancels the silent dialog's timeout timer, so no check keeps running after the
 * dialog is gone, by whatever route.
 */
package com.obdevo.tv.view.dialog;

import android.content.DialogInterface;

class SilentDownDismissListener implements DialogInterface.OnDismissListener {
    final SilentDownDialog dialog;

    SilentDownDismissListener(SilentDownDialog silentDownDialog) {
        dialog = silentDownDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.stopTimeout();
    }
}
