/*
 * Recolours the two tab labels of the download screen when the pager lands on a page, with white
 * for the selected tab and gray for the other.
 */
package com.obdevo.tv.view;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

/**
 * 控制底端TextView的字体颜色
 */
class AriaPageChangeListener implements ViewPager.OnPageChangeListener {
	final AriaDownActivity activity;
	
	AriaPageChangeListener(AriaDownActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	/**
	 * Only positions 0 and 1 are handled; any other position keeps the current colours.
	 */
	@Override
	public void onPageSelected(int position) {
		// 如果当前显示了进行中的任务列表
		if(position == 0) {
			// 进行中(SELECTED)
			activity.activeTab.setTextColor(Color.WHITE);
			// 已完成(NORMAL)
			activity.completedTab.setTextColor(Color.GRAY);
		}
		// 当前显示已完成的任务列表
		else if(position == 1) {
			// 进行中(NORMAL)
			activity.activeTab.setTextColor(Color.GRAY);
			// 已完成(SELECTED)
			activity.completedTab.setTextColor(Color.WHITE);
		}
		
	}

}
