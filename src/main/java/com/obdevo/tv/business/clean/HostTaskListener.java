/*
 * Result callback that TaskHost.startPending gives each executed task; every finished task makes
 * the host check whether all enabled tasks are Done.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.clean.task.Task;

class HostTaskListener implements ResultCallback<Task> {

    final TaskHost host;

    HostTaskListener(TaskHost external) {
        host = external;
        
    }

    @Override
    public void onResult(Task task) {
        host.checkAllDone(task);
    }
    
}
