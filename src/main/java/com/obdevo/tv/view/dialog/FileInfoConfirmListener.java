/*
 * Default confirm handler for the file info dialog; it cancels rather than dismisses, so any
 * cancel listener runs.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class FileInfoConfirmListener implements View.OnClickListener {
    final FileInfoDialog dialog;

    FileInfoConfirmListener(FileInfoDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.cancel();
	}
}
