/*
 * Answers whether aria2 currently has at least one active download; waiting or paused tasks do not
 * count. A null list, an empty list or an RPC exception all yield false.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.download.aria.item.Status;
import com.obdevo.tv.util.ErrorReporter;

import java.util.List;

class HasTasksTask implements TaskProducer {

    final AriaDownloadBusiness owner;

    HasTasksTask(AriaDownloadBusiness owner) {
        this.owner = owner;
    }

    @Override
    public Object getItems() {

        try {
            List<Status> activeTasks = owner.session.getActiveTasks();
            if (activeTasks != null && activeTasks.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

        return false;
    }
}
