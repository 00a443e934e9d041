/*
 * Click handler for the confirm dialog's cancel button; it closes the dialog only if it is still
 * showing, so a repeated click does nothing.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmCancelListener(ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }
    @Override
    public void onClick(View v) {
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
