/*
 * A TextView that shows the current time as HH:mm and refreshes it every 30 seconds. The
 * constructor starts a Timer whose TimeBarTask calls updateClock. updateClock passes a
 * TimeBarUpdater to the hosting Activity's UI thread, so the context must be an Activity.
 * stopTimer cancels the timer.
 */
package com.obdevo.tv.view.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;

public class TimeBar extends TextView{

	private Timer timer;
	public TimeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		startTimer();
	}
	
	public void startTimer(){
		if(timer == null){
		timer = new Timer();
		timer.schedule(new TimeBarTask(this), 0, 30000);
		}
	}
	
	final void updateClock(){
		((Activity)getContext()).runOnUiThread(new TimeBarUpdater(this));
	}

	public void stopTimer() {
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		
	}
}
