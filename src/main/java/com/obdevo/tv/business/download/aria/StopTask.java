/*
 * Stops one aria2 download by gid through the session's stop call; any error is reported and
 * swallowed, and the result is always null.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.ErrorReporter;

class StopTask implements TaskProducer {

    final AriaDownloadBusiness owner;

    final AriaTask task;

    StopTask(AriaDownloadBusiness owner, AriaTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public Object getItems() {

        try {
            owner.session.stop(task.getGid());
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

        return null;
    }
}
