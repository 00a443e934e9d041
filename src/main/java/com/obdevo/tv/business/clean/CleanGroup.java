package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.category.FolderEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanGroup {
    private Map<Integer, CleanItemInfo> taskMap;
    protected List<FolderEntry> items2;
    public TaskState state2; // 当前条目的任务状态
    public long totalSize; // 用于扫描条目的文件总大小
    public boolean selected;

    public FolderEntry getFirstItem() {
        return items2.size() > 0 ? items2.get(0) : null;
    }

    public List<FolderEntry> getItems() {
        return items2;
    }

    /**
     * Defaults to true; CleanManager's clean steps only pick groups whose flag is true.
     */
    private boolean enabled2 = true;

    public boolean isEnabled() {
        return enabled2;
    }

    public void setEnabled(boolean enabled) {
        enabled2 = enabled;
    }

    {
        state2 = TaskState.ToDo;
        taskMap = new HashMap<Integer, CleanItemInfo>();
        items2 = new ArrayList<FolderEntry>();
    }

    public boolean addTask(CleanItemInfo task) {
        if (task == null || task.file == null) {
            return false;
        }

        // Two entries with equal hash codes share one key, so the later entry is refused and the
        // method returns false.
        Integer key = task.file.hashCode();
        if (!taskMap.containsKey(key)) {
            taskMap.put(key, task);
            return true;
        }

        return false;
    }

    public CleanItemInfo getTask(FolderEntry item) {
        return item == null ? null : taskMap.get((Integer) item.hashCode());
    }
}
