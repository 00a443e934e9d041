package com.obdevo.tv.view.dialog;

import android.view.View;

/**
 * Click listener that cancels the given progress dialog; it is attached to the dialog's cancel
 * button.
 */
class CancelClickListener implements View.OnClickListener {
	final ProgressDialog dialog;


	CancelClickListener(ProgressDialog dialog) {
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
