/*
 * Click handler for the start button; it calls the menu's startTask, which closes the menu
 * afterwards.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final DownloadMenuDialog dialog;

    StartClickListener(DownloadMenuDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.startTask();
	}
}
