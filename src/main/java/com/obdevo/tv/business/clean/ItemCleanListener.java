/*
 * Passes a clean task's state changes to its DeleteTaskHost, which relays them to the startPending
 * listener and on to CleanManager.onItemChanged.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.clean.task.Task;
import com.obdevo.tv.business.clean.task.TaskListener;

class ItemCleanListener implements TaskListener {

    final DeleteTaskHost host;
    
    ItemCleanListener(DeleteTaskHost external) {
        host = external;
    }
    
    @Override
    public void onStateChanged(Task task) {
        host.notifyTaskChanged(task);
    }

}
