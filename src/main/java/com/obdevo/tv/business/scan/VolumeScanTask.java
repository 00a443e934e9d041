package com.obdevo.tv.business.scan;

import com.obdevo.tv.business.TaskProducer;

/**
 * Drops the rows of missing or changed files of a volume, then scans it again.
 */
class VolumeScanTask implements TaskProducer {
    final ScanManager manager;
    final String path;

    VolumeScanTask(ScanManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    @Override
    public Object getItems() {
        manager.removeMissingEntries(path);
        manager.scanAndRecord(path, true, FileCategory.ALL);
        return null;
    }
}
