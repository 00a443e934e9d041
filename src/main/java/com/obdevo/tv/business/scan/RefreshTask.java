package com.obdevo.tv.business.scan;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.StorageVolume;

import java.util.List;

/**
 * Rebuilds one category on every volume: its rows and thumbnails are cleared, then it is scanned.
 */
class RefreshTask implements TaskProducer {
    final ScanManager manager;
    final FileCategory category;

    RefreshTask(ScanManager manager, FileCategory category) {
        this.manager = manager;
        this.category = category;
    }

    @Override
    public Object getItems() {
        List<StorageVolume> volumes = CacheCleaner.getVolumes();
        if (volumes != null) {
            for (StorageVolume volume : volumes) {
                String root = volume.root.getPath();
                manager.clearCategory(root, category);
                manager.scanAndRecord(root, false, category);
            }
        }
        return null;
    }
}
