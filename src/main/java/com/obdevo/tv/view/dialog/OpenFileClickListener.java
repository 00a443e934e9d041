/*
 * Click handler for the open button; it closes the menu and shows the task's file in the file
 * explorer.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class OpenFileClickListener implements View.OnClickListener {
    final DownloadMenuDialog dialog;

    OpenFileClickListener(DownloadMenuDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.openFileLocation();
	}
}
