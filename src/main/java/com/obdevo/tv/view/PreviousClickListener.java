/*
 * Click handler that rewinds playback, the same action D-pad left triggers in
 * VideoPlayKeyListener.
 */
package com.obdevo.tv.view;

import android.view.View;

/**
 * 点击时快退
 */
class PreviousClickListener implements View.OnClickListener {

	final VideoPlayActivity activity;
	
	PreviousClickListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.rewind();
	}
}
