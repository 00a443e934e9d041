/*
 * Splash screen with a countdown and a clickable ad. bindViews loads the splash bean from
 * SplashManager. If the bean's local image exists, it becomes the background, a show is counted,
 * clicks are enabled and a one-second timer starts. Timer runs reach tick by way of
 * SplashTimerTask and SplashTickRunnable, and tick routes the StartupActivity onward once the
 * count is used up. A click stops the countdown and either queues an xbdown: download or hands the
 * ad to SplashManager. Without a bean or its file, this view starts no timer and never routes.
 */
package com.obdevo.tv.view.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevo.tv.bean.splash.SplashPageBean;
import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.business.splash.SplashManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.StartupActivity;

import java.io.File;
import java.util.Timer;

/**
 * 闪屏页，带倒计时
 */

public class SplashView extends RelativeLayout implements View.OnClickListener {

	private StartupActivity activity;
	private View layoutView;
	/**
	 * Package-private because SplashTickRunnable checks it; null means the countdown is stopped.
	 */
	Timer timer;// 计时器
	private TextView secondsView;
	/**
	 * Example with 3: ticks at 1, 2 and 3 s show 2, 1 and 0, and the tick at 4 s stops the timer
	 * and routes.
	 */
	private int remainingSeconds;
	private SplashPageBean pageBean;
	/**
	 * Only the first click is handled, even when that click returned early because no app URL was
	 * set.
	 */
	private boolean clicked = false;
	
	private static String TAG = "SplashView";

	public SplashView(Context context) {
		super(context);
		// The context must be a StartupActivity, or this cast throws.
		activity = (StartupActivity) context;
		LayoutInflater lif = LayoutInflater.from(context);
		View view = lif.inflate(R.layout.activity_startup, this);
		bindViews(view);
	}

	private void startCountdown() {
		// Prevents a second timer when the countdown is already running.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new SplashTimerTask(this),1000,1000);
		}
	}

	private void stopCountdown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	final void tick() {
		if (remainingSeconds > 0) {
			remainingSeconds--;
			secondsView.setText("" + remainingSeconds);
		} else {
			stopCountdown();
			// The timer is stopped before routing, so the route runs once.
			activity.routeByIntent();
		}
	}

	private void bindViews(View view) {
		layoutView = view.findViewById(R.id.layout_indexpage_bg);
		secondsView = (TextView) view
				.findViewById(R.id.edit_indexpage_show_seconds);

		layoutView.requestFocus();

		pageBean = SplashManager.getInstance().getSplashBean();
		if (pageBean != null) {
			File file = new File(pageBean.getLocalPath());
			if (file.exists()) {
				Drawable drawable = Drawable.createFromPath(pageBean
						.getLocalPath());
				// setBackground needs API 16; older versions use the deprecated
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= 16) {
					layoutView.setBackground(drawable);
				} else {
					layoutView.setBackgroundDrawable(drawable);
				}

				// 用户看到闪屏页就记为看一次
				SplashManager.getInstance().countShow();
	            layoutView.setOnClickListener(this);
	            
	            remainingSeconds = pageBean.getShowsends();
				startCountdown();
			} else {
				Log.e(TAG, "本地有数据 但是下载的文件不存在");
				// Dropping the bean makes the view behave as if no ad exists.
				pageBean = null;
			}

		}

	}

	@Override
	public void onClick(View v) {
		if (clicked) {
			return;
		}
		clicked = true;
		if (pageBean == null || TextUtils.isEmpty(pageBean.getAppUrl())) {
			Log.e("tag", "初始画面 app url  找不到 ！");
			return;
		}
		// The prefix is stripped in openDownload, so xbdown:X queues X with AriaDownloadBusiness
		// before the download screen opens.
		if (pageBean.getAppUrl().startsWith("xbdown:")) {
			stopCountdown();// 先把计时器取消
			this.openDownload(pageBean.getAppUrl());
			activity.openDownloadActivity();
		} else {
			stopCountdown();
			SplashManager.getInstance().handleAppAdv(pageBean);
			activity.routeByIntent();
		}

	}

	private void openDownload(String appUrl) {
		if (!TextUtils.isEmpty(appUrl)) {
			String url = appUrl.substring("xbdown:".length());
			AriaDownloadBusiness.getInstance().addUri(url);
		}
	}

}
