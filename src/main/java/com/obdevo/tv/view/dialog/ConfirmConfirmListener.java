/*
 * Default click handler for the confirm dialog's confirm button; like the cancel handler, it only
 * dismisses a dialog that is still showing.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class ConfirmConfirmListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmConfirmListener(ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }
    @Override
    public void onClick(View v) {
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
