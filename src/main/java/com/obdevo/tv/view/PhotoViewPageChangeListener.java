package com.obdevo.tv.view;

/**
 * 图片活动的页面滑动监听器
 */
class PhotoViewPageChangeListener implements android.support.v4.view.bn {

    final PhotoViewActivity activity;

    PhotoViewPageChangeListener(PhotoViewActivity act) {
        this.activity = act;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
        // DO NOTHING
    }

    @Override
    public void a(int position) {
        // Rotation is reset and currentIndex is updated before refreshUi, so the refresh sees the
        // new page.
        activity.resetRotation();
        activity.currentIndex = position;
        activity.refreshUi();
    }

    @Override
    public void b(int state) {
        // DO NOTHING
    }
}
