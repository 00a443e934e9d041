package com.obdevo.tv.view;

import android.support.v4.view.bn;

/**
 * Every callback is empty, so page scrolls and page changes trigger nothing here.
 */
class GuidePageChangeListener implements bn{
    final DownloadGuideActivity activity;

    GuidePageChangeListener(DownloadGuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void b(int i) {

    }
}
