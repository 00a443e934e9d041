/*
 * Updates the WeiXin screen as its pages scroll. Page 1 shows the download title, logo, tutorial
 * button and guide animation; other pages show the WeiXin title and logo and hide the button and
 * guide. The side arrows appear only where a neighbouring page exists.
 */
package com.obdevo.tv.view;

import android.content.res.Resources;
import android.view.View;
import android.support.v4.view.ViewPager;

import com.obdevo.tv.kls.R;

/**
 * 处理页面滚动时的事件
 */
class WeiXinPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final WeiXinActivity activity;
	
	WeiXinPageChangeListener(WeiXinActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {	
	}

	/**
	 * Called on every scroll frame, not only on selection, so these views are set again, and focus
	 * requested again, many times during a drag.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {		
		Resources temp = activity.getResources();
		// 动态更新图片和文字
		// 微信下载选项卡
		if (position == 1) {
			activity.subTitle.setText(temp.getString(R.string.wx_title_download));
			activity.subLogo.setImageDrawable(activity.getResources().getDrawable(R.drawable.wx_downlaod));
		}
		// 微信页面选项卡
		else {
			activity.subTitle.setText(temp.getString(R.string.wx_title_wx));
			activity.subLogo.setImageDrawable(activity.getResources().getDrawable(R.drawable.wx_wx));
		}
		// 教程按钮
		if(position == 1) {
			// 显示按钮
			activity.tutorialBtn.setVisibility(View.VISIBLE);
			// 请求焦点
			activity.tutorialBtn.requestFocus();
			// 开启引导动画
			activity.guideController.show(activity.tutorialBtn);
		}
		// 关闭引导动画和教程按钮
		else {
			// 停止引导动画
			activity.guideController.hide();	
			// 隐藏按钮
			activity.tutorialBtn.setVisibility(View.GONE);
		}
		// 图片显隐控制
		activity.leftImage.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
		// With three pages, page 0 hides the left arrow, page 2 hides the right one, and page 1
		// shows both.
		activity.rightImage.setVisibility(position < (activity.pages.size()-1) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageSelected(int position) {
	}
}
