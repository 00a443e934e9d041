/*
 * Click handler for the help button; it opens the download guide while leaving the menu open.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final DownloadMenuDialog dialog;

    HelpClickListener(DownloadMenuDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.openDownloadGuide();
	}
}
