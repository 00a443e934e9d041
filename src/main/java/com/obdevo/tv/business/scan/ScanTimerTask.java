package com.obdevo.tv.business.scan;

import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.PositionEvent;

import java.util.TimerTask;

/**
 * Reports scan progress each second: PositionEvent 1 while a scan runs, then stops the timer and
 * posts PositionEvent 2.
 */
class ScanTimerTask extends TimerTask {
    final ScanManager manager;

    ScanTimerTask(ScanManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.hasScanTask()) {
            EventPoster.postEvent(new PositionEvent(1));
        } else {
            manager.stopTimer();
            EventPoster.postEvent(new PositionEvent(2));
        }
    }
}
