/*
 * Passes each task state change back to the CleanFactory that created the task, through its
 * notifyTaskChanged.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.clean.task.Task;
import com.obdevo.tv.business.clean.task.TaskListener;

class FactoryListener implements TaskListener {

    final CleanFactory owner;
    
    FactoryListener(CleanFactory cleanfactory)
    {
        super();
        owner = cleanfactory;
    }

    @Override
    public void onStateChanged(Task task)
    {
        owner.notifyTaskChanged(task);
    }
}
