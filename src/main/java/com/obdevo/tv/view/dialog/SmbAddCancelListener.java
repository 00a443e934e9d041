/*
 * Click handler for the add-device dialog's cancel button; it dismisses the dialog without saving
 * anything.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class SmbAddCancelListener implements View.OnClickListener {
    final SmbAddDialog dialog;

    SmbAddCancelListener(SmbAddDialog smbAddDialog) {
        dialog = smbAddDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
