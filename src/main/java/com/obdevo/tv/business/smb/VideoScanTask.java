package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.PositionEvent;

/**
 * Task 1 of SmbVideoBusiness. It posts PositionEvent(6) and returns scanAll's list, which is null
 * when the scan is interrupted or fails.
 */
class VideoScanTask implements TaskProducer {
    final SmbVideoBusiness business;

    VideoScanTask(SmbVideoBusiness business) {
        this.business = business;
    }

    @Override
    public Object getItems() {
        EventPoster.postEvent(new PositionEvent(6));
        return business.scanAll();
    }
}
