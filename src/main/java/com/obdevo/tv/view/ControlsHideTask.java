/*
 * On each tick, a set seeking flag is cleared instead of hiding, which delays the hide by one
 * tick. Otherwise ControlsHideRunnable is posted to the UI thread.
 */
package com.obdevo.tv.view;

import java.util.TimerTask;

/**
 * 隐藏播放控制条的计时器，正在拖动时跳过本次隐藏
 */
class ControlsHideTask extends TimerTask {
	final VideoPlayActivity activity;
	
	ControlsHideTask(VideoPlayActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.seeking) {
			activity.seeking = false;
		}
		else {
			activity.runOnUiThread(new ControlsHideRunnable(this));
		}
	}
}
