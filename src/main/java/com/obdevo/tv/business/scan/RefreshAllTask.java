package com.obdevo.tv.business.scan;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.StorageVolume;

import java.util.List;

/**
 * Rebuilds every volume's database: all rows and thumbnails are cleared, then all is scanned.
 */
class RefreshAllTask implements TaskProducer {
    final ScanManager manager;

    RefreshAllTask(ScanManager manager) {
        this.manager = manager;
    }

    @Override
    public Object getItems() {
        List<StorageVolume> volumes = CacheCleaner.getVolumes();
        if (volumes != null) {
            for (StorageVolume volume : volumes) {
                String root = volume.root.getPath();
                manager.clearDatabase(root);
                manager.scanAndRecord(root, false, FileCategory.ALL);
            }
        }
        return null;
    }
}
