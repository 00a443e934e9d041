/*
 * Tracks the pager's selected page: each selection resets rotation, stores the new position as
 * currentIndex and refreshes the UI, while scroll callbacks are ignored.
 */
package com.obdevo.tv.view;

import android.support.v4.view.ViewPager;
/**
 * 图片活动的页面滑动监听器
 */
class PhotoViewPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoViewActivity activity;

    PhotoViewPageChangeListener(PhotoViewActivity act) {
        this.activity = act;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // DO NOTHING
    }

    @Override
    public void onPageSelected(int position) {
        // Rotation is reset before currentIndex changes and before refreshUi runs, so the refresh
        // starts from the reset state.
        activity.resetRotation();
        activity.currentIndex = position;
        activity.refreshUi();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // DO NOTHING
    }
}
