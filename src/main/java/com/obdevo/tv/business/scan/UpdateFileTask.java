package com.obdevo.tv.business.scan;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.ErrorReporter;

/**
 * Brings the rows of one file or folder up to date: a stale row goes, then the path is scanned.
 */
class UpdateFileTask implements TaskProducer {
    final ScanManager manager;
    final String rootPath;
    final String path;

    UpdateFileTask(ScanManager manager, String rootPath, String path) {
        this.manager = manager;
        this.rootPath = rootPath;
        this.path = path;
    }

    @Override
    public Object getItems() {
        try {
            manager.removeStaleFile(rootPath, path, FileCategory.ALL);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        manager.scanPath(rootPath, path, FileCategory.ALL);
        return null;
    }
}
