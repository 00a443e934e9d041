/*
 * Holds an ordered list of tasks, at most one per type, and runs them through AsyncTaskManager.
 * Tasks are added with startTask and launched together with startPending, which also stores the
 * listener. Each finished task triggers checkAllDone, and once every enabled task is Done the
 * listener gets onGroupChanged. Adding or removing tasks is refused while any task runs, and
 * subclasses choose the Task class for each type.
 */
package com.obdevo.tv.business.clean;

import android.util.Log;

import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.clean.task.Task;

import java.util.List;
import java.util.Vector;

public abstract class TaskHost extends AsyncTaskManager {
    protected List<Task> tasks2;
    protected TaskListener listener;

    {
        tasks2 = new Vector<Task>();
    }

    /*
     * ---<< 对外接口: 用法为: 先添加条目及事件监听接口. 然后等待所有子任务执行完成. 接口注释见实现方法上方
     */
    public List<Task> getTasks() {
        return tasks2;
    }

    /** 添加一个任务. 若同类型任务仍未执行, 直接返回该任务. */
    public Task startTask(CleanType type, List<CleanGroup> groups) {
        // Returns null while running, so callers cannot assume a task comes back.
        if (isRunning()) {
            return null;
        }

        // An existing task that has not started is returned as is, and the new groups are ignored;
        // a started or finished one is replaced by a new task.
        Task task = findTask(type);
        if (task != null) {
            if (task.getState() == TaskState.ToDo) {
                return task;
            }

            tasks2.remove(task);
        }

        task = createTask(type, groups);

        tasks2.add(task);

        return task;
    }

    protected abstract Task createTask(CleanType type, List<CleanGroup> groups);

    /** 删除一个任务. 只有在未执行前, 或是任务已完成时有效. 删除后, 将不执行. */
    public boolean removeTask(CleanType type) {
        if (isRunning()) {
            return false;
        }

        Task task = findTask(type);
        if (task == null) {
            return false;
        }

        // Clears the task's listener so a removed task no longer reports back.
        task.setListener(null);
        return tasks2.remove(task);
    }

    /** 删除所有任务. 只有在未执行前, 或任务已完成时有效. 同removeTask. */
    public int removeAllTasks() {
        // The returned count is the size before removal, even when removal is refused because
        // tasks are running.
        int count = tasks2.size();
        int index = count;
        while (--index >= 0) {
            removeTask(tasks2.get(index).getType());
        }

        return count;
    }

    /** 结束, 并删除任务. 当所有任务完成后再调用. */
    public void finish() {
        removeAllTasks();
        listener = null;
        Log.i("clean", "end");
    }
    
    public Task findTask(CleanType type) {
        for (Task task : tasks2) {
            if (task.getType() == type) {
                return task;
            }
        }

        return null;
    }

    /** 是否任意一任务正在执行. */
    public boolean isRunning() {
        return isTaskRunning(-1);
    }

    /** 暂停. 随时. */
    public void stopAll() {
        if (!isRunning()) {
            return;
        }

        for (Task task : tasks2) {
            // Each task is asked to cancel itself before the host cancels its executions.
            task.cancel(); // 各任务需实现自有的暂停接口
        }

        cancelTask(-1);
    }

    /** 执行所有待执行的任务 */
    public int startPending(TaskListener l) {
        if (isRunning()) {
            return 0;
        }

        // The listener is replaced on every call.
        listener = l;
        int count = 0;
        for (Task task : tasks2) {
            // Skips tasks that already ran or are disabled, so a second call does not rerun
            // finished work. Returns the number launched, or 0 while running.
            if (task.getState() != TaskState.ToDo || !task.enabled) { // 执行过一次后, 任务状态将不是ToDo.
                continue;
            }
            ++count;
            executeTask(task, new HostTaskListener(this), -1, false);
        }

        return count;
    }

    /* 检查所有任务, 全部完成时通知
     * 
     */
    protected void checkAllDone(Task task) {
        // The parameter is reused as the loop variable. For example, with three tasks, one
        // disabled and two Done, the index reaches the size and the listener is notified. An empty
        // list also notifies.
        final int size = tasks2.size();
        int index = 0;
        while (index < size) {
            task = tasks2.get(index);
            if (task.enabled && task.getState() != TaskState.Done) {
                break;
            }

            ++index;
        }

        if (index >= size) {
            notifyFinished(); // all done
        }
    }

    protected void notifyFinished() {
        if (listener != null) {
            listener.onGroupChanged(this);
        }
    }

    protected void notifyTaskChanged(Task task) {
        if (listener != null) {
            listener.onTaskChanged(task);
        }
    }
}
