/*
 * Lets a click on the label flip the open-file dialog's default-app checkbox, so the label toggles
 * the box as well.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
    final OpenFileDialog dialog;

    CheckBoxClickListener(OpenFileDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
    	dialog.defaultCheckBox.setChecked(!dialog.defaultCheckBox.isChecked());
	}
}
