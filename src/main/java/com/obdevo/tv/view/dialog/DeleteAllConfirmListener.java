/*
 * Confirm-button handler for the delete-all prompt: it closes the prompt, then asks the download
 * business to delete completed tasks, passing a callback that refers back here.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;

class DeleteAllConfirmListener implements View.OnClickListener {
    final DownloadMenuDialog menuDialog;
    final ConfirmDialog confirmDialog;

    DeleteAllConfirmListener(DownloadMenuDialog menuDialog, ConfirmDialog confimDialog) {
        this.menuDialog = menuDialog;
        this.confirmDialog = confimDialog;
    }
    
    @Override
	public void onClick(View v) {
    	confirmDialog.dismiss();
    	
    	AriaDownloadBusiness.getInstance().deleteCompleted(new DeleteAllCallback(this));
	}
}
