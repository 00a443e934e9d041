/*
 * Click handler that pauses playback; VideoControlRClickListener is its resume counterpart, and
 * both leave all state to the activity.
 */
package com.obdevo.tv.view;

import android.view.View;

/**
 * 暂停(Pause)
 * 点击时暂停播放
 */
class VideoControlQClickListener implements View.OnClickListener {

	final VideoPlayActivity activity;
	
	VideoControlQClickListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// 暂停播放
		activity.pausePlayback();
	}	
}
