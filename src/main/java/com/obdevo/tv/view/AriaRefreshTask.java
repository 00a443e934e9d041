/*
 * Timer task that has the download activity reload its task lists on each tick, running on the
 * Timer's thread rather than the UI thread.
 */
package com.obdevo.tv.view;

import java.util.TimerTask;

/**
 * 下载页面的定时任务
 */
class AriaRefreshTask extends TimerTask
{   
	final AriaDownActivity activity;
	
	AriaRefreshTask(AriaDownActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void run() {
    	activity.reloadTaskLists();
    }

}
