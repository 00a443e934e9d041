/*
 * Callbacks a TaskHost sends: a change in one task, and completion of all its tasks.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.clean.task.Task;

public interface TaskListener {
    public void onTaskChanged(Task task);

    public void onGroupChanged(TaskHost hostTask);
}
