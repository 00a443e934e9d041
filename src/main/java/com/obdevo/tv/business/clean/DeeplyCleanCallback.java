/*
 * Forwards host events from the deep clean pass to CleanManager. Task changes go to onItemChanged,
 * and the host's completion goes to onGroupFinished. The manager is held strongly for as long as
 * the host keeps this callback.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.clean.task.Task;

class DeeplyCleanCallback implements TaskListener {

        final CleanManager manager;

        DeeplyCleanCallback(CleanManager clazz) {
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
