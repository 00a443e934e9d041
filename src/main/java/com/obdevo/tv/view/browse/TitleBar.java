/*
 * Looks up the title bar's child views in an activity's layout once, in the constructor, and hands
 * them out through getters. Callers then change the text, icon, loading animation and status
 * widgets directly. The second constructor also sets the title text and icon from resource ids.
 */
package com.obdevo.tv.view.browse;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.component.TimeBar;
import com.obdevo.tv.view.component.WifiSignal;

/**
 * 标题栏控制对象；
 */
public class TitleBar {
	
	/** 标题文本 */
	private final TextView titleText;
	/** 图标 */
	private final ImageView iconView;
	/** loading动画 */
	private final ImageView loadingView;
	/** 遥控器 */
	private final ImageView remoteView;
	/** wifi强度 */
	private final WifiSignal wifiSignal;
	/** 时间栏 */
	private final TimeBar timeBar;
	
	/**
	 * The back button view, which callers reach through getBackButton to attach their own
	 * behaviour.
	 */
	private View backView;
	
	/**
	 * Each lookup uses findViewById, so a view missing from the activity's layout leaves its field
	 * null and its getter returns null.
	 */
	public TitleBar(Activity context) {
		backView = context.findViewById(R.id.title_back);
		titleText = (TextView)context.findViewById(R.id.title_text);
		iconView = (ImageView)context.findViewById(R.id.title_icon);
		loadingView = (ImageView) context.findViewById(R.id.title_loading);
		remoteView = (ImageView) context.findViewById(R.id.title_remote);
		wifiSignal = (WifiSignal) context.findViewById(R.id.title_wifi);
		timeBar = (TimeBar) context.findViewById(R.id.timer_bar);
	}
	
	public TitleBar(Activity context, Integer title, Integer icon) {
		this(context);
		// Checking both the argument and the view lets a layout without a title text or icon skip
		// that step instead of throwing.
		if (title != null && titleText != null) {
			titleText.setText(title.intValue());
		}
		if (icon != null && iconView != null) {
			iconView.setImageResource(icon);
		}
	}
	
	public View getBackButton(){
		return backView;
	}
	
	/**
	 * 获取标题文本对象
	 * 
	 * @return 标题文本对象
	 */
	public TextView getTitleText() {
		return titleText;
	}
	
	/**
	 * 获取loading动画对象
	 * 
	 * @return 动画对象
	 */
	public ImageView getLoadingView() {
		return loadingView;
	}
	
	/**
	 * 获取图标图像视图对象
	 * 
	 * @return 图像视图
	 */
	public ImageView getIconView() {
		return iconView;
	}
	
	/**
	 * 获取遥控器图像视图对象
	 * 
	 * @return 图像视图
	 */
	public ImageView getRemoteView() {
		return remoteView;
	}
	
	/**
	 * 获取wifi强度对象
	 * 
	 * @return wifi强度对象
	 */
	public WifiSignal getWifiSignal() {
		return wifiSignal;
	}

	/**
	 * 获取时间栏对象
	 * 
	 * @return 时间栏对象
	 */
	public TimeBar getTimerBar() {
		return timeBar;
	}
	
	

}
