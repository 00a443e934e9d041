/*
 * Opens DownloadGuideActivity. The intent is built with the application context but started
 * through the activity. Any exception is reported and swallowed, so a failed start does not
 * propagate out of the click.
 */
package com.obdevo.tv.view;

import android.content.Intent;
import android.view.View;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.util.ErrorReporter;

/**
 * 点击后打开下载引导页面
 */
class WeiXinDownloadClickListener implements View.OnClickListener {
	final WeiXinActivity activity;
	
	WeiXinDownloadClickListener(WeiXinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(GlobalApplication.instance,
					DownloadGuideActivity.class);
			activity.startActivity(intent);
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	
}
