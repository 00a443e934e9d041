/*
 * Page change listener for the download guide pager. All three callbacks are empty, so scrolling,
 * selecting a page and scroll state changes trigger nothing.
 */
package com.obdevo.tv.view;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener{
    final DownloadGuideActivity activity;

    GuidePageChangeListener(DownloadGuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
