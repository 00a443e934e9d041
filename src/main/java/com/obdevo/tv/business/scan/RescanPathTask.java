package com.obdevo.tv.business.scan;

import com.obdevo.tv.business.TaskProducer;

import java.io.File;

/**
 * Drops the volume's rows of missing or changed files, then scans the given path if it still
 * exists (a missing file would otherwise get a row).
 */
class RescanPathTask implements TaskProducer {
    final ScanManager manager;
    final String rootPath;
    final String path;

    RescanPathTask(ScanManager manager, String rootPath, String path) {
        this.manager = manager;
        this.rootPath = rootPath;
        this.path = path;
    }

    @Override
    public Object getItems() {
        manager.removeMissingEntries(rootPath);
        if (new File(path).exists()) {
            manager.scanPath(rootPath, path, FileCategory.ALL);
        }
        return null;
    }
}
