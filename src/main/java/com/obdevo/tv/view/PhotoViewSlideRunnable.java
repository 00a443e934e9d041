/*
 * Posted by PhotoViewSlideTimerTask; runs on the UI thread and calls showNextPhoto once.
 */
package com.obdevo.tv.view;

/**
 * 在UI线程显示下一图片
 */
class PhotoViewSlideRunnable implements Runnable {

    final PhotoViewSlideTimerTask task;

    PhotoViewSlideRunnable(PhotoViewSlideTimerTask t) {
        this.task = t;
    }

    @Override
    public void run() {
        task.activity.showNextPhoto();
    }
}
