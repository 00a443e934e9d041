/*
 * Maps D-pad left and right to rewind and fast-forward, but only on key-down while the controls
 * are shown. Handled keys return true, and all other events return false for default handling.
 */
package com.obdevo.tv.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * KeyEvent事件监听器，负责处理播放条移动的左右控制
 */
class VideoPlayKeyListener implements View.OnKeyListener {
	final VideoPlayActivity activity;
	
	VideoPlayKeyListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN && activity.controlsVisible) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				activity.rewind();
				return true;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				activity.fastForward();
				return true;
			}
			
		}
		
		return false;
	}
}
