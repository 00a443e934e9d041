/*
 * Receives the loaded image set and posts PhotoViewLoadRunnable onto viewPager, so pages are built
 * on the UI thread; a null result leaves the pager unchanged.
 */
package com.obdevo.tv.view;

import com.obdevo.tv.bean.pic.PicOpenBean;
import com.obdevo.tv.business.ResultCallback;

/**
 * 初始化数据
 */
class PhotoViewLoadCallback implements ResultCallback<PicOpenBean> {

    final PhotoViewActivity activity;

    PhotoViewLoadCallback(PhotoViewActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(final PicOpenBean result) {
        if (result != null) {
            // 在UI线程中更新图片页
            activity.viewPager.post(new PhotoViewLoadRunnable(this, result));
        }
    }
}
