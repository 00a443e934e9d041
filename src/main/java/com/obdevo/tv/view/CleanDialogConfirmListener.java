/*
 * Click handler for a confirm dialog that dismisses the dialog first and only then calls the
 * activity's confirmClean, so the dialog is gone before that call runs.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

class CleanDialogConfirmListener implements View.OnClickListener{
    final CleanActivity activity;
    final ConfirmDialog dialog;

    CleanDialogConfirmListener(CleanActivity activity, ConfirmDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.confirmClean();
    }
}
