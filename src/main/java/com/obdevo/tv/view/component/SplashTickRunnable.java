/*
 * Runs the splash countdown tick only while the view's timer is still set, so ticks queued after a
 * stop are dropped.
 */
package com.obdevo.tv.view.component;

class SplashTickRunnable implements Runnable {

	final SplashTimerTask task;;

	SplashTickRunnable(SplashTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.view.timer != null) {
			task.view.tick();
		}
	}

}
