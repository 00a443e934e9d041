/*
 * Confirm button: dismisses the dialog and sends message 0, which VideoMessageHandler turns into
 * startPlayer, leaving the saved position unchanged.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

class DialogConfirmClickListener implements View.OnClickListener {
	final VideoPlayActivity activity;
	final ConfirmDialog dialog;
	
	DialogConfirmClickListener(VideoPlayActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.playbackHandler.sendEmptyMessage(0);
	}
}
