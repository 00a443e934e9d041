/*
 * Click handler for the delete button; it opens the single-task confirmation instead of deleting
 * at once.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final DownloadMenuDialog dialog;

    DeleteClickListener(DownloadMenuDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.showDeleteTaskConfirm();
	}
}
