package com.obdevo.tv.business.scan;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.StorageVolume;

import java.util.List;

/**
 * Scans every volume for all categories, keeping rows whose files are unchanged.
 */
class FullScanTask implements TaskProducer {
    final ScanManager manager;

    FullScanTask(ScanManager manager) {
        this.manager = manager;
    }

    @Override
    public Object getItems() {
        List<StorageVolume> volumes = CacheCleaner.getVolumes();
        if (volumes != null) {
            for (StorageVolume volume : volumes) {
                manager.scanAndRecord(volume.root.getPath(), true, FileCategory.ALL);
            }
        }
        return null;
    }
}
