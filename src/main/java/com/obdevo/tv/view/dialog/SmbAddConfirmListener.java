/*
 * Confirm handler that trims the typed address and tries to add it. It dismisses only when adding
 * succeeded, so an invalid or duplicate entry keeps the dialog open for correction.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class SmbAddConfirmListener implements View.OnClickListener {
    final SmbAddDialog dialog;

    SmbAddConfirmListener(SmbAddDialog smbAddDialog) {
        dialog = smbAddDialog;
    }

    @Override
    public void onClick(View v) {
        // Leading and trailing spaces are removed before validation, so they never make an address
        // fail.
        String ip = dialog.ipInput.getText().toString().trim();
        if(dialog.addSmbDevice(ip)) {
            dialog.dismiss();
        }
    }
}
