/*
 * Base for managers that run background work. Each request posts a TaskRunnable through
 * GlobalApplication, and that runnable starts a ManagedAsyncTask on this executor. The task stays
 * in the shared tasks list until it finishes or is cancelled. Task ids let subclasses cancel or
 * query one class of work.
 */
package com.obdevo.tv.business;

import com.obdevo.tv.GlobalApplication;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncTaskManager {
  /**
   * Compound iterations lock on the list itself, the same monitor that ManagedAsyncTask and
   * TaskRunnable use.
   */
  final List<ManagedAsyncTask> tasks = new Vector<ManagedAsyncTask>();
  /**
   * At most two tasks run at once and extra ones wait in the unbounded queue. Because core threads
   * may time out, idle threads end after 30 seconds.
   */
  ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30L,
      TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
  public AsyncTaskManager() {
    executor.allowCoreThreadTimeOut(true);
  }

  public void execute(TaskProducer work, ResultCallback callback) {
    // Id -1 matches the ManagedAsyncTask default, and cancelExisting false leaves other tasks
    // running.
    executeTask(work, callback, -1, false);
  }

  protected void executeTask(TaskProducer work, ResultCallback callback,
      int taskId, boolean cancelExisting) {
    GlobalApplication.post(new TaskRunnable(this, cancelExisting, taskId, work, callback));
  }

  /**
   * Cancels every task with the id, interrupting if running. Removal from the list happens later,
   * in onCancelled.
   */
  protected void cancelTask(int taskId) {
    synchronized (tasks) {
      for (ManagedAsyncTask task : tasks) {
        if (task.taskId == taskId) {
          task.cancel(true);
        }
      }
    }
  }

  public boolean hasRunningTasks() {
    synchronized (tasks) {
      return tasks.size() > 0;
    }
  }

  public boolean hasTask(int taskId) {
    synchronized (tasks) {
      for (ManagedAsyncTask task : tasks) {
        if (task.taskId == taskId) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isTaskRunning(int taskId) {
    synchronized (tasks) {
      for (ManagedAsyncTask task : tasks) {
        if (task.taskId == taskId && task.running) {
          return true;
        }
      }
    }
    return false;
  }
}
