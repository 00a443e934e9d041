package com.obdevo.tv.business.category.scan;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.PositionEvent;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.business.scan.ScanManager;
import com.obdevo.tv.util.CacheCleaner;

/**
 * Makes the thumbnail of one file on its volume. PositionEvent 4 asks the lists to reload only
 * when a thumbnail was made, so a reload does not start the same request again.
 */
class ThumbScanTask implements TaskProducer {
    final String filePath;

    ThumbScanTask(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public Object getItems() {
        if (ScanManager.getInstance().ensureThumb(CacheCleaner.getRootPath(filePath), filePath,
                FileCategory.ALL)) {
            EventPoster.postEvent(new PositionEvent(4));
        }
        return null;
    }
}
