/*
 * Click handler for the clear-completed button; it only opens the confirmation prompt, and
 * deletion waits for that prompt's confirm button.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class ClearCompleteClickListener implements View.OnClickListener {
    final DownloadMenuDialog dialog;

    ClearCompleteClickListener(DownloadMenuDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.showDeleteAllConfirm();
	}
}
