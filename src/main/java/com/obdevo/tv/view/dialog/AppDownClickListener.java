/*
 * Click handler for the recommended-app button: it asks the open-file dialog to install or
 * download that app, then closes the dialog.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class AppDownClickListener implements View.OnClickListener {
    final OpenFileDialog dialog;

    AppDownClickListener(OpenFileDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.installRecommendApp();
    	dialog.dismiss();
	}
}
