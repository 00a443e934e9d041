/*
 * Clears every stopped task with status complete from aria2's result list and deletes its .aria2
 * control file, keeping the downloaded files. The whole pass holds owner.lock, and the first
 * exception ends the loop, leaving the later tasks in place.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.ErrorReporter;

import java.util.List;

class DeleteCompletedTask implements TaskProducer {

    final AriaDownloadBusiness owner;

    DeleteCompletedTask(AriaDownloadBusiness owner) {
        this.owner = owner;
    }

    @Override
    public Object getItems() {

        synchronized (owner.lock) {
            try {
                List<AriaTask> tasks = owner.getCompletedTasks();
                for (AriaTask task : tasks) {
                    owner.session.removeResult(task.getGid());
                    task.deleteSessionFile();
                }
            } catch (Exception ex) {
                ErrorReporter.reportIfEnabled(ex);
            }
            return null;
        }
    }
}
