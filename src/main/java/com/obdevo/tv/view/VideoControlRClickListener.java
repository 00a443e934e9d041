/*
 * Click handler that resumes playback; it pairs with VideoControlQClickListener, which pauses, and
 * leaves all state handling to the activity.
 */
package com.obdevo.tv.view;

import android.view.View;

/**
 * “R”点击时执行，继续播放
 */
class VideoControlRClickListener implements View.OnClickListener {

	final VideoPlayActivity activity;
	
	VideoControlRClickListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// 继续播放
		activity.resumePlayback();
	}
}
