/*
 * Builds one PhotoFragment per path in the loaded bean and installs them in a new MainPagerAdapter
 * on the viewPager. It then moves to the bean's starting index and records it in the activity. It
 * runs on the UI thread through the post in PhotoViewLoadCallback.
 */
package com.obdevo.tv.view;

import android.support.v4.app.Fragment;

import com.obdevo.tv.bean.pic.PicOpenBean;
import com.obdevo.tv.view.adapter.MainPagerAdapter;
import com.obdevo.tv.view.component.PhotoFragment;

import java.util.ArrayList;

/**
 * UI 线程做切换操作
 */
class PhotoViewLoadRunnable implements Runnable {

    final PicOpenBean bean;

    final PhotoViewLoadCallback listener;

    PhotoViewLoadRunnable(PhotoViewLoadCallback pvcl, PicOpenBean b) {
        this.listener = pvcl;
        this.bean = b;
    }

    @Override
    public void run() {
        // 先创建图片页
        listener.activity.photoFragments = new ArrayList<Fragment>();
        // Fragment order follows bean.paths, so bean.index must point into that list; with three
        // paths, an index of 2 opens the last image.
        for (String path : bean.paths) {
            PhotoFragment fragment = new PhotoFragment(listener.activity, path);
            listener.activity.photoFragments.add(fragment);
        }
        listener.activity.pagerAdapter = new MainPagerAdapter(
                listener.activity.getSupportFragmentManager(),
                listener.activity.photoFragments,
                null);
        listener.activity.viewPager.setAdapter(listener.activity.pagerAdapter);
        listener.activity.viewPager
                .setCurrentItem(bean.index);
        // currentIndex is set to match the pager before updateIndicator, so that call runs with
        // the new position already stored.
        listener.activity.currentIndex = bean.index;
        listener.activity.updateIndicator();
    }
}
