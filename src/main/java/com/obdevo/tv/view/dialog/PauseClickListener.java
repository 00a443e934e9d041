/*
 * Click handler for the pause button; it pauses the menu's task, and the menu then dismisses
 * itself.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final DownloadMenuDialog dialog;

    PauseClickListener(DownloadMenuDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.pauseTask();
	}
}
