/*
 * Timer-thread task that triggers a signal refresh on its WifiSignal on every run.
 */
package com.obdevo.tv.view.component;

import java.util.TimerTask;

 class WifiScanTask extends TimerTask {

	final WifiSignal signal;

	WifiScanTask(WifiSignal signal) {
		this.signal = signal;
	}

	@Override
	public void run() {
		signal.updateSignal();

	}

}
