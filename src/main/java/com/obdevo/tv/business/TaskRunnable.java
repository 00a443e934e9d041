/*
 * Starts one managed task when posted through GlobalApplication. Under the tasks lock it
 * optionally cancels tasks with the same id, then builds a ManagedAsyncTask. It launches that task
 * on the owner's executor with the work and callback as parameters.
 */
package com.obdevo.tv.business;

import com.obdevo.tv.util.ErrorReporter;

class TaskRunnable implements Runnable {
    final AsyncTaskManager owner;
    final boolean cancelExisting;
    final int taskId;
    final TaskProducer work;
    final ResultCallback callback;

    TaskRunnable(AsyncTaskManager owner, boolean cancelExisting, int taskId, TaskProducer work, ResultCallback callback) {
        this.owner = owner;
        this.cancelExisting = cancelExisting;
        this.taskId = taskId;
        this.work = work;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Holding the lock across cancel and launch keeps list readers from seeing the gap
            // between them. The nested locks below re-enter the same monitor, which Java allows.
            synchronized (owner.tasks) {
                if (cancelExisting) {
                    owner.cancelTask(taskId);
                }

                ManagedAsyncTask task = null;
                try {
                    task = new ManagedAsyncTask(owner);
                    task.taskId = taskId;
                    // executeOnExecutor calls onPreExecute on this thread, so the task joins the
                    // list before the lock is released.
                    task.executeOnExecutor(owner.executor, work, callback);
                }
                catch (Exception ex) {
                    ErrorReporter.reportIfEnabled(ex);
                    // If launching failed after onPreExecute had added the task, this takes it
                    // back out so the list does not keep a task that will never finish.
                    if (task != null) {
                        try {
                            synchronized (owner.tasks) {
                                owner.tasks.remove(task);
                            }
                        }
                        catch (Exception exx) {
                            ErrorReporter.reportIfEnabled(exx);
                        }
                    }
                }
            }
        }
        catch (Throwable ex) {
            ErrorReporter.reportError(ex);
        }
    }
}
