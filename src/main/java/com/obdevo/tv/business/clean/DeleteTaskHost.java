/*
 * Task host for the clean passes. createTask picks the task class by type and routes each task's
 * state changes back to this host.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.clean.task.FileTask;
import com.obdevo.tv.business.clean.task.MemoryTask;
import com.obdevo.tv.business.clean.task.RubbishTask;
import com.obdevo.tv.business.clean.task.Task;

import java.util.List;

class DeleteTaskHost extends TaskHost {
    DeleteTaskHost() {
        super();
    }

    @Override
    protected Task createTask(CleanType type, List<CleanGroup> groups) {
        FileTask task;
        // Memory gets a MemoryTask, AppRubbish gets a RubbishTask, and every other type gets a
        // plain FileTask; all three accept the setters below.
        if (type == CleanType.Memory) {
            task = new MemoryTask();
        } else if (type == CleanType.AppRubbish) {
            task = new RubbishTask();
        } else {
            task = new FileTask();
        }

        task.setChildren(groups);
        task.setType(type);
        // ItemCleanListener forwards state changes to notifyTaskChanged, which reaches the
        // listener given to startPending.
        task.setListener(new ItemCleanListener(this));

        return task;
    }
}
