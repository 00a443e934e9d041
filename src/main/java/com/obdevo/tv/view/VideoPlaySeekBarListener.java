/*
 * Links the seek bar to playback. Every progress change, whether from the user or from code,
 * updates the timeCurrent label, but seekTo runs only when the user releases the bar, using its
 * final progress.
 */
package com.obdevo.tv.view;

import android.widget.SeekBar;

/**
 * 视频回放滚动条监听器
 */
class VideoPlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoPlayActivity activity;

    VideoPlaySeekBarListener(VideoPlayActivity act) {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 设置当前播放到的时间
        activity.setTimeText(activity.timeCurrent, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // DO NOTHING
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 跳转到指定时间
        activity.seekTo(seekBar.getProgress());
    }
}
