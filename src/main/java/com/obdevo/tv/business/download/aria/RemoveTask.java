/*
 * Removal depends on state. Finished tasks, meaning Fail (which covers error and removed) or
 * Success, have their result cleared and their files deleted. Running, paused and waiting tasks go
 * through remove, which leaves their files. If either path throws, forceRemove is tried and its
 * own failure is ignored.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.download.DownloadState;
import com.obdevo.tv.util.ErrorReporter;

class RemoveTask implements TaskProducer {

    final AriaDownloadBusiness owner;
    final AriaTask task;

    RemoveTask(AriaDownloadBusiness owner, AriaTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public Object getItems() {

        try {
            boolean removed = task.getState() == DownloadState.Fail
                    || task.getState() == DownloadState.Success;
            if (removed) {
                owner.session.removeResult(task.getGid());
                task.deleteFiles();
            } else {
                owner.session.remove(task.getGid());
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
            try {
                // 尝试强制删除任务
                owner.session.forceRemove(task.getGid());
            } catch (Exception e2) {
            }
        }

        return null;
    }
}
