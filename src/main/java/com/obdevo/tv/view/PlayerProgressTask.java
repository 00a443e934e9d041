/*
 * Timer task that posts a progress refresh to the UI thread only while the controls are visible;
 * ticks with hidden controls do nothing.
 */
package com.obdevo.tv.view;

import java.util.TimerTask;

/**
 * 播放进度计时器，控制条可见时切换到主线程执行刷新
 */
class PlayerProgressTask extends TimerTask {
	final VideoPlayActivity activity;
	
	PlayerProgressTask(VideoPlayActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.controlsVisible) {
			activity.runOnUiThread(new PlayerProgressRunnable(this));
		}
	}
}
