/*
 * Each click on the details dialog's close control calls PhotoViewActivity.dismissDetails, the
 * same path PhotoViewCancelListener uses.
 */
package com.obdevo.tv.view;

import android.view.View;

/**
 * 详情对话框关闭事件
 */
class PhotoViewCloseClickListener implements View.OnClickListener {

    final PhotoViewActivity activity;

    PhotoViewCloseClickListener(PhotoViewActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDetails();
    }
}
