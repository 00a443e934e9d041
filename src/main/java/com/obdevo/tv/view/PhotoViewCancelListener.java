/*
 * When the details dialog is cancelled, calls PhotoViewActivity.dismissDetails, the same call
 * PhotoViewCloseClickListener makes for the close control.
 */
package com.obdevo.tv.view;

import android.content.DialogInterface;

/**
 * 详情对话框取消事件
 */
class PhotoViewCancelListener implements DialogInterface.OnCancelListener {

    final PhotoViewActivity activity;

    PhotoViewCancelListener(PhotoViewActivity act) {
        this.activity = act;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.dismissDetails();
    }
}
