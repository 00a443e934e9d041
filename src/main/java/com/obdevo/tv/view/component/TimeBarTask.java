/*
 * Timer-thread task that asks its TimeBar to refresh the clock on each run.
 */
package com.obdevo.tv.view.component;

import java.util.TimerTask;

 class TimeBarTask extends TimerTask {

	final TimeBar bar;

	TimeBarTask(TimeBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		bar.updateClock();

	}

}
