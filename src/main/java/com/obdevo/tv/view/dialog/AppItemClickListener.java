/*
 * Click handler for one row of the open-file dialog's app list; it opens the file with the adapter
 * entry at its fixed index, then closes the dialog.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

import com.obdevo.tv.business.app.AppEntry;

class AppItemClickListener implements View.OnClickListener {
    final OpenFileDialog dialog;
    final int position;

    AppItemClickListener(OpenFileDialog dialog, int i) {
        this.dialog = dialog;
        this.position = i;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.openWithApp((AppEntry)dialog.appAdapter.getItem(position));
    	dialog.dismiss();
	}
}
