/*
 * Relays scan host events to CleanManager; when the scan host finishes, onGroupFinished moves the
 * state to Scanned.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.clean.task.Task;

class ScanCallback implements TaskListener {
    final CleanManager manager;

    ScanCallback(CleanManager owner) {
        manager = owner;
    }

    @Override
    public void onTaskChanged(Task task) {
        manager.onItemChanged(task);
    }

    @Override
    public void onGroupChanged(TaskHost taskGroup) {
        manager.onGroupFinished(taskGroup);
    }
}
