/*
 * Click handler that closes the open-file dialog without opening anything.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OpenFileDialog dialog;

    BackClickListener(OpenFileDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.dismiss();
	}
}
