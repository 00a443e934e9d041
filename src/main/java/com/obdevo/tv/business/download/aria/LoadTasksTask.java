/*
 * Builds the DownloadItem list for display: unfinished tasks first, in active, waiting, stopped
 * order, then completed tasks in reverse of the order the session returned them.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.view.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

class LoadTasksTask implements TaskProducer {

    final AriaDownloadBusiness owner;

    LoadTasksTask(AriaDownloadBusiness owner) {
        this.owner = owner;
    }

    @Override
    public Object getItems() {

        ArrayList<DownloadItem> items = new ArrayList<DownloadItem>();
        List<AriaTask> activeTasks = owner.getAllTasks();
        for (AriaTask task : activeTasks) {
            // 已被移除的任务直接清理,不显示
            if (task.isRemoved()) {
                // This queues RemoveTask, and because removed maps to Fail, that task clears the
                // result and also deletes the files.
                owner.removeTask(task);
            } else {
                items.add(new DownloadItem(task));
            }
        }
        // 反序
        List<AriaTask> tasks = owner.getCompletedTasks();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            items.add(new DownloadItem(tasks.get(i)));
        }

        return items;
    }
}
