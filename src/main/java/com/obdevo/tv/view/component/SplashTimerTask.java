/*
 * Timer-thread task that does no UI work itself: each run posts a SplashTickRunnable through
 * GlobalApplication.post, and that runnable calls SplashView.tick.
 */
package com.obdevo.tv.view.component;

import com.obdevo.tv.GlobalApplication;

import java.util.TimerTask;

/**
 * 闪屏广告计时器
 */
class SplashTimerTask extends TimerTask {

	final SplashView view;

	SplashTimerTask(SplashView view) {
		this.view = view;
	}

	@Override
	public void run() {
		GlobalApplication.post(new SplashTickRunnable(this));
	}

}
