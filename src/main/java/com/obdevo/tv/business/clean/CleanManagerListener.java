/*
 * Callbacks from CleanManager: per-task progress, and each real state change.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.clean.task.Task;

public interface CleanManagerListener {
    public void onTaskChanged(Task task);
    public void onStateChanged(ManagerState state);
}
