/*
 * Confirm handler for the video dialog: it sets playbackHelper's hardware decode value to 1 and
 * then dismisses the dialog.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.dialog.ConfirmDialog;

/**
 * 视频对话框确认按键事件
 */
class VideoPlayDialogClickListener implements View.OnClickListener {

    final VideoPlayActivity activity;

    final ConfirmDialog dialog;

    VideoPlayDialogClickListener(VideoPlayActivity act, ConfirmDialog cd) {
        this.activity = act;
        this.dialog = cd;
    }

    @Override
    public void onClick(View v) {
        activity.playbackHelper.setHardwareDecode(1);
        dialog.dismiss();
    }
}
