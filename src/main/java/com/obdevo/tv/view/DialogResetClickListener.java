/*
 * Restart button: dismisses the dialog, zeroes both the saved position and the video position,
 * then sends message 0 so the handler starts the player from the beginning.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

/**
 * 隐藏对话框,并重置播放条的位置
 */
class DialogResetClickListener implements View.OnClickListener {
	
	final VideoPlayActivity activity;
	final ConfirmDialog dialog;
	
	DialogResetClickListener(VideoPlayActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// 关闭对话框并从头播放
		dialog.dismiss();
		activity.playbackHelper.setPosition(0);
		activity.seekToPosition(0);
		activity.playbackHandler.sendEmptyMessage(0);		
	}
}
