/*
 * An ImageView whose background shows Wi-Fi strength as one of five icons, or a wired icon.
 * startScan fetches the WifiManager and starts a Timer that runs WifiScanTask every 5 seconds.
 * That task posts a WifiSignalUpdater to the Activity's UI thread, and the updater calls getSignal
 * and picks the icon. startScan must run first, because getSignal relies on the WifiManager it
 * sets.
 */
package com.obdevo.tv.view.component;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ErrorReporter;

import java.util.Timer;

public class WifiSignal extends ImageView {

	private WifiManager wifiManager;
	private Timer timer;

	/**
	 * Indexed by the 0–4 level that getSignal returns.
	 */
	final static Integer[] SIGNAL_ICONS = { R.drawable.signal_0,
			R.drawable.signal_1, R.drawable.signal_2, R.drawable.signal_3,
			R.drawable.signal_4 };

	final static Integer WIRED_ICON = R.drawable.title_wired_bg;

	private Context context;

	public WifiSignal(Context context) {
		super(context);
		this.context = context;
	}

	public WifiSignal(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void startScan() {
		try {
			// Cancels any earlier timer, so repeated startScan calls never leave two timers
			// running.
			if (timer != null) {
				timer.cancel();
			}
			wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			timer = new Timer();
			timer.scheduleAtFixedRate(new WifiScanTask(this), 0, 5000);
		} catch (Exception e) {
			// Failures are reported instead of thrown.
			ErrorReporter.reportIfEnabled(e);
		}
	}

	public void stopScan() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	final void updateSignal() {
		((Activity) getContext()).runOnUiThread(new WifiSignalUpdater(this));
	}

	/**
	 * Maps RSSI in dBm to a level: 0 to -50 gives 4, -65 gives 3, -75 gives 2, -85 gives 1, and
	 * any positive value or one below -100 gives 0.
	 */
	final int getSignal() {
		WifiInfo wifiinfo = wifiManager.getConnectionInfo();
		int rssi = wifiinfo.getRssi();
		if (rssi <= 0 && rssi >= -50) // Best signal
			return 4;
		else if (rssi < -50 && rssi >= -70) // Good signal
			return 3;
		else if (rssi < -70 && rssi >= -80) // Low signal
			return 2;
		else if (rssi < -80 && rssi >= -100) // Low signal
			return 1;
		else
			// None signal
			return 0;
	}
}
