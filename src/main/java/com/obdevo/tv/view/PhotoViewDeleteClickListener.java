/*
 * On confirm, closes the ConfirmDialog if it is still showing, hands the current image's path to
 * FileTaskManager as a single DELETE task, and then removes that image from the activity's pager.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.fileop.ActionType;
import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.view.component.PhotoFragment;
import com.obdevo.tv.view.dialog.ConfirmDialog;

/**
 * 删除图片文件事件监听器
 */
class PhotoViewDeleteClickListener implements View.OnClickListener {

    final PhotoViewActivity activity;

    final ConfirmDialog dialog;

    PhotoViewDeleteClickListener(PhotoViewActivity act, ConfirmDialog cd) {
        this.activity = act;
        this.dialog = cd;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // 获取文件路径
        String url = ((PhotoFragment) (activity.pagerAdapter.getItem(activity.currentIndex))).getUrl();
        // 删除文件
        FileTaskManager.getInstance().startSingle(url, null, ActionType.DELETE, new PhotoViewDeleteCallback(this));
        // Runs only after the path was read at currentIndex and the task started, so the page
        // removed is the image whose path went to the delete task.
        activity.deleteCurrentPhoto();
    }
}
