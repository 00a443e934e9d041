/*
 * Confirm handler for the dialog shown after a finished zip. It closes the dialog, sets the hub's
 * current path to the stored path and loads the local files there.
 */
package com.obdevo.tv.view.browse;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

class OpenZipClickListener implements View.OnClickListener {
    final PasteResultRunnable parent;
    final ConfirmDialog dialog;
    final String path;

    OpenZipClickListener(PasteResultRunnable paramPasteResultRunnable,ConfirmDialog paramConfirmDialog, String paramString) {
        this.parent = paramPasteResultRunnable;
        this.dialog = paramConfirmDialog;
        this.path = paramString;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.parent.panel.setCurrentPath(this.path);
        this.parent.panel.loadLocalFiles();
    }
}
