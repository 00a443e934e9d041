/*
 * Pauses one aria2 download by gid over RPC; errors are reported and swallowed, and the result is
 * always null, so callers get no confirmation.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.ErrorReporter;

class PauseTask implements TaskProducer {

    final AriaDownloadBusiness owner;

    final AriaTask task;

    PauseTask(AriaDownloadBusiness owner, AriaTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public Object getItems() {

        try {
            owner.session.pause(task.getGid());
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

        return null;
    }
}
