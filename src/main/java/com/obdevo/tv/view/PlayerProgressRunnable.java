/*
 * Posted to the UI thread by PlayerProgressTask, and refreshes the playback progress through
 * updateProgress.
 */
package com.obdevo.tv.view;

/**
 * 在主线程中执行的播放进度任务
 */
class PlayerProgressRunnable implements Runnable {
	final PlayerProgressTask task;
	
	PlayerProgressRunnable(PlayerProgressTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.updateProgress();
	}
}
