/*
 * Confirm-button handler for deleting one task: it removes the menu dialog's task through the
 * download business, then closes both the prompt and the menu beneath it.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;

class DeleteTaskConfirmListener implements View.OnClickListener {
    final DownloadMenuDialog menuDialog;
    final ConfirmDialog confirmDialog;

    DeleteTaskConfirmListener(DownloadMenuDialog menuDialog, ConfirmDialog confimDialog) {
        this.menuDialog = menuDialog;
        this.confirmDialog = confimDialog;
    }
    
    @Override
	public void onClick(View v) {
    	// The task is read from the menu before either dialog is dismissed.
    	AriaDownloadBusiness.getInstance().removeTask(menuDialog.item.task);
    	confirmDialog.dismiss();
    	menuDialog.dismiss();
	}
}
