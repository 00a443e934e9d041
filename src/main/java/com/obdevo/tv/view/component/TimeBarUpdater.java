/*
 * Formats the current time as 24-hour HH:mm in the default time zone and sets it as the TimeBar's
 * text.
 */
package com.obdevo.tv.view.component;

import java.text.SimpleDateFormat;
import java.util.Date;

 class TimeBarUpdater implements Runnable {

	final TimeBar bar;

	TimeBarUpdater(TimeBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String time = sdf.format(new Date());
		bar.setText(time);

	}

}
