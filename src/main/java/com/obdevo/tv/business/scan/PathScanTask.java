package com.obdevo.tv.business.scan;

import com.obdevo.tv.business.TaskProducer;

/**
 * Scans one volume root for all categories, keeping rows whose files are unchanged.
 */
class PathScanTask implements TaskProducer {
    final ScanManager manager;
    final String path;

    PathScanTask(ScanManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    @Override
    public Object getItems() {
        manager.scanAndRecord(path, true, FileCategory.ALL);
        return null;
    }
}
