package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.db.RemoteDbHelper;

/**
 * Task 2 of SmbVideoBusiness. It clears the video and device tables under the business lock so no
 * full scan is mid-way, then requests a new background scan.
 */
class VideoRescanTask implements TaskProducer {
    final SmbVideoBusiness business;

    VideoRescanTask(SmbVideoBusiness business) {
        this.business = business;
    }

    @Override
    public Object getItems() {
        synchronized (business.lock) {
            RemoteDbHelper.getInstance().clearSmbVideoTable();
            RemoteDbHelper.getInstance().clearSmbVideoDeviceTable();
        }

        business.startBackgroundScan();
        return null;
    }

}
