/*
 * Timer job for SmbVideoBusiness. Each tick posts PositionEvent(5) while a scan, rescan or save
 * task is pending. The first idle tick cancels the timer and posts PositionEvent(7) once.
 */
package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.PositionEvent;

import java.util.TimerTask;

class ScanPollTask extends TimerTask {
    final SmbVideoBusiness business;

    ScanPollTask(SmbVideoBusiness business) {
        this.business = business;
    }

    @Override
    public void run() {
        if (business.isScanning()) {
            EventPoster.postEvent(new PositionEvent(5));
        } else {
            business.stopTimer();

            EventPoster.postEvent(new PositionEvent(7));
        }
    }

}
