/*
 * When the dialog is cancelled, playback restarts from zero: the saved position is cleared, the
 * video seeks to 0, and message 0 starts the player.
 */
package com.obdevo.tv.view;

import android.content.DialogInterface;

/**
 * 对话框被取消时，重置播放位置并通知开始播放
 */
class VideoCancelListener implements DialogInterface.OnCancelListener {
	final VideoPlayActivity activity;
	
	VideoCancelListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.playbackHelper.setPosition(0);
		activity.seekToPosition(0);
		activity.playbackHandler.sendEmptyMessage(0);					
	}
}
