/*
 * Slideshow timer task: TimerTask runs on the timer's own thread, so each tick posts
 * PhotoViewSlideRunnable through toolBar to show the next image on the UI thread.
 */
package com.obdevo.tv.view;

import java.util.TimerTask;

/**
 * 定时器任务，定时显示下一图片
 */
class PhotoViewSlideTimerTask extends TimerTask {

    PhotoViewSlideTimerTask(PhotoViewActivity act) {
        super();
        this.activity = act;
    }

    final PhotoViewActivity activity;

    @Override
    public void run() {
        activity.toolBar.post(new PhotoViewSlideRunnable(this));
    }
}
