/*
 * Click handler that fast-forwards playback, the same action D-pad right triggers in
 * VideoPlayKeyListener.
 */
package com.obdevo.tv.view;

import android.view.View;

/**
 * 点击时快进
 */
class NextClickListener implements View.OnClickListener {

	final VideoPlayActivity activity;
	
	NextClickListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.fastForward();
	}
}
