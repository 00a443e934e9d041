/*
 * Background task that produces the full volume list from buildVolumeItems, read-only USB volumes
 * included; any failure is reported, and the task then returns null.
 */
package com.obdevo.tv.business.category;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.view.model.VolumeInfo;

import java.util.List;

class VolumeListTask implements TaskProducer {
    final FileListManager manager;

    VolumeListTask(FileListManager manager) {
        this.manager = manager;
    }

    @Override
    public Object getItems() {
        List<VolumeInfo> result = null;
        try {
            result = manager.buildVolumeItems();
        } catch(Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return result;
    }
}
