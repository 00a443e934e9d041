/*
 * Sets the icon for the current level on the UI thread. At level 0 it replaces that icon with the
 * wired icon when Ethernet is connected.
 */
package com.obdevo.tv.view.component;

import com.obdevo.tv.util.NetworkUtils;

 class WifiSignalUpdater implements Runnable {

	final WifiSignal signal;

	WifiSignalUpdater(WifiSignal signal) {
		this.signal = signal;
	}

	@Override
	public void run() {
		int level = signal.getSignal();
		signal.setBackgroundResource(WifiSignal.SIGNAL_ICONS[level]);
		if (level == 0 && NetworkUtils.isEthernetConnected()) {
			signal.setBackgroundResource(WifiSignal.WIRED_ICON);
		}
	}

}
