/*
 * Runs on the UI thread and hides the playback controls, but only when video is playing and the
 * controls are still shown.
 */
package com.obdevo.tv.view;

/**
 * 隐藏播放控制条
 */
class ControlsHideRunnable implements Runnable {
	final ControlsHideTask task;
	
	ControlsHideRunnable(ControlsHideTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if(task.activity.videoView.isPlaying() && task.activity.controlsVisible) {
			task.activity.setControlsVisible(false);
		}
	}
}
