/*
 * Forwards host events from the normal clean pass to CleanManager. Each task change goes to
 * onItemChanged, and completion of the whole host goes to onGroupFinished.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.clean.task.Task;

class NormalCleanCallback implements TaskListener {

        final CleanManager manager;
        
        NormalCleanCallback(CleanManager clazz) {
            manager = clazz;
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
