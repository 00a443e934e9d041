/*
 * Drives cleaning as a state machine over ManagerState. The flow runs Waiting, Scanning, Scanned,
 * then Cleaning and Cleaned for normal items, then Cleaning and Cleaned again for big outdated
 * files, and ends in Finish. Scanning runs in a CleanFactory and both clean passes run in one
 * DeleteTaskHost. Each host reports through a callback object that forwards to onItemChanged and
 * onGroupFinished, which update the size counters, store the running total in Prefs, advance the
 * state and notify the weakly held listener. canRun gates startStep, so each action is accepted
 * only in the state before it and while neither host is running.
 */
package com.obdevo.tv.business.clean;

import android.util.Log;

import com.obdevo.tv.business.clean.task.ApkItem;
import com.obdevo.tv.business.clean.task.GroupTask;
import com.obdevo.tv.business.clean.task.Task;
import com.obdevo.tv.umeng.CleanDef;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.Prefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CleanManager {
    // CleanManagerListener 需外部实现, 来监听任务状态.
    
    private WeakReference<CleanManagerListener> listenerRef;
    
    /**
     * The scan results stay here after scanning, and every later step reads its groups from these
     * tasks.
     */
    private CleanFactory scanTasks;
    /**
     * Reused for both the normal and the deep pass; startStep clears it before queuing new clean
     * tasks.
     */
    private DeleteTaskHost cleanTasks;

    private ManagerState state = ManagerState.Waiting;
    
    private long normalCleanedSize;
    private long deepCleanedSize;
    /**
     * Starts from the value saved in Prefs and grows with each finished leaf task, so it spans
     * sessions, unlike the two counters above.
     */
    private long totalCleanedSize;
    
    {
        scanTasks = new CleanFactory();
        cleanTasks = new DeleteTaskHost();
        
        totalCleanedSize = Prefs.getLong("s_clean_file_size", 0L); // 上次清了一次后保存下来的
    }
    
    /*
     *  此方法可多次调用
     */
    public void setListener(CleanManagerListener l) {
        // Replaces any earlier listener; the reference is weak, so the caller must keep its own
        // strong reference.
        listenerRef = new WeakReference<CleanManagerListener>(l);
    }
    
    public ManagerState getState() {
        return state;
    }
    public boolean isBusy() {
        return scanTasks.isRunning() || cleanTasks.isRunning();
    }
    
    /**
     * Returns false while a host is running. Otherwise each action needs the state that precedes
     * it. For example, after a scan the state is Scanned, so only NormalClean is accepted. Cleaned
     * can also be reached straight from a scan that found nothing to clean normally.
     */
    public boolean canRun(CleanAction action) {
        if (isBusy()) {
            return false;
        }
        
        boolean result = false;
        switch (action) {
            case Scan:
                result = state == ManagerState.Waiting;
                break;
            case NormalClean:
                result = state == ManagerState.Scanned;
                break;
            case DeeplyClean:
                result = state == ManagerState.Cleaned;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        
        return result;
    }
    
    /**
     * Stops running work first, then clears both hosts' tasks and listeners, so the next Scan
     * starts from empty hosts in the Waiting state.
     */
    public void reset() {
        stopAll();
        scanTasks.finish();
        cleanTasks.finish();
        setState(ManagerState.Waiting);
    }
    
    /**
     * Sums Task.getCount over the display tasks: the normal scan tasks when Scanned, otherwise
     * only the big outdated task.
     */
    public int getFileCount() {
        int count = 0;
        List<Task> tasks = getDisplayTasks();
        if (tasks != null) {
            for (Task task : tasks) {
                count += task.getCount();
            }
        }
        
        return count;
    }
    /**
     * Counts groups rather than files, over the same tasks as getFileCount.
     */
    public int getItemCount() {
        int count = 0;
        List<Task> tasks = getDisplayTasks();
        if (tasks != null) {
            for (Task task : tasks) {
                count += task.getChildren().size();
            }
        }
        
        return count;
    }
    
    public long getTotalCleanedSize() {
        return totalCleanedSize;
    }
    public long getTotalSize() {
        return sumSize(getDisplayTasks());
    }
    /**
     * Unlike getTotalSize, which adds each task's getFirstItem value, this adds getTotalSize; both
     * give 0 for an empty list.
     */
    public long getPendingSize() {
        List<Task> tasks = getDisplayTasks();
        long sum = 0L;
        if (tasks != null && tasks.size() > 0) {
            for (Task task : tasks) {
                sum += task.getTotalSize();
            }
        }
        
        return sum;
    }
    /**
     * Adds totalSize of the groups not yet Done in the scan task of this type, so the figure
     * shrinks as groups finish. For example, groups of 10, 20 and 30 with the 20 Done give 40. A
     * type without a scan task gives 0.
     */
    public long getSizeOfType(CleanType type) {
        Task task = scanTasks.findTask(type);
        long sum = 0L;
        if (task != null) {
            List<CleanGroup> items = task.getChildren();
            for (CleanGroup group : items) {
                sum = group.state2 == TaskState.Done ? sum : sum + group.totalSize;
            }
        }
        
        return sum;
    }
    public long getDeepCleanedSize() {
        return deepCleanedSize;
    }
    
    /**
     * Keeps groups that are not Done, plus disabled groups whatever their state. The scan task of
     * this type must be a GroupTask, or the cast throws.
     */
    public List<CleanGroup> getRemainingItems(CleanType type) {
        GroupTask scanner = (GroupTask) scanTasks.findTask(type);
        List<CleanGroup> remained = new ArrayList<CleanGroup>();
        if (scanner == null) {
            return remained;
        }
        
        for (CleanGroup group : scanner.getChildren()) {
            if (group.state2 != TaskState.Done || !group.isEnabled()) {
                remained.add(group);
            }
        }
        
        return remained;
    }
    
    public void stopAll() {
        if (scanTasks.isRunning()) {
            scanTasks.stopAll();
        }
        if (cleanTasks.isRunning()) {
            cleanTasks.stopAll();
        }
    }
    
    /**
     * Returns false when the action is not allowed in the current state or nothing could be
     * started. True means work was launched and the state moved to Scanning or Cleaning.
     */
    public boolean startStep(CleanAction action) {
        boolean result = true;
        if (!canRun(action)) {
            result = false;
        } else {
            switch (action) {
            case Scan:
                // Needs both registered tasks and at least one started task; otherwise the state
                // stays Waiting.
                if (scanTasks.registerAll() > 0
                        && scanTasks.startPending(new ScanCallback(this)) > 0) {
                    setState(ManagerState.Scanning);
                } else {
                    result = false;
                }
                break;
            case NormalClean: {
                List<Task> scannedTasks = scanTasks.getTasks();
                if (scannedTasks.size() > 0) {
                    // Removes tasks from any earlier pass, so only this pass's groups are queued.
                    cleanTasks.removeAllTasks();
                    for (Task task : scannedTasks) {
                        CleanType taskType = task.getType();
                        // Big outdated files are held back for the DeeplyClean step.
                        if (taskType != CleanType.BigOutdated) {
                            // Only groups that are not Done and are still enabled get cleaned.
                            List<CleanGroup> groups = filterUndone(task.getChildren());
                            List<CleanGroup> pendingTasks = filterBySelected(
                                    groups, true);
                            if (pendingTasks.size() > 0) {
                                cleanTasks.startTask(taskType, pendingTasks);
                            }
                        }
                        // Every child of the ApkFile task must be an ApkItem, or the cast throws.
                        // Enabled groups whose addTask returns false count as selected, and
                        // disabled ones whose addTask returns true count as cancelled. Both counts
                        // only go to analytics and do not change what is cleaned.
                        if(taskType == CleanType.ApkFile) {
                            List<CleanGroup> groups = task.getChildren();
                            if(groups != null) {
                                int selectedCount = 0;
                                int cancelSelectCount = 0;
                                for(CleanGroup group : groups) {
                                    ApkItem apk = (ApkItem) group;
                                    if(apk.addTask(apk.priority)) {
                                        if(apk.isEnabled() == false) {
                                            ++ cancelSelectCount;
                                        }
                                    } else {
                                        if(apk.isEnabled() == true) {
                                            ++ selectedCount;
                                        }
                                    }
                                }
                                AnalyticsHelper.reportRangeEventWithExtra(this, "clean1", "SelectCount", CleanDef.SelectCount.ApkFileUserSelect.name(), 0, 1000, 1, selectedCount);
                                AnalyticsHelper.reportRangeEventWithExtra(this, "clean1", "SelectCount", CleanDef.SelectCount.ApkFileUserCancelSelect.name(), 0, 1000, 1, cancelSelectCount);
                            }
                        }
                    }

                    // Cleaning is set before startPending, so getCurrentTasks returns the clean
                    // tasks during the pass; if nothing starts, the state moves straight to
                    // Cleaned.
                    if (cleanTasks.getTasks().size() > 0) {
                        setState(ManagerState.Cleaning);
                        if (cleanTasks
                                .startPending(new NormalCleanCallback(this)) <= 0) {
                            setState(ManagerState.Cleaned);
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            }
                break;
            case DeeplyClean: {
                // Deep cleaning uses only the BigOutdated scan task; without one, the state is
                // unchanged and false is returned.
                Task task = scanTasks.findTask(CleanType.BigOutdated);
                if (task != null) {
                    List<CleanGroup> tasks = filterUndone(task
                            .getChildren());
                    tasks = filterBySelected(tasks, true);

                    if (tasks.size() > 0) {
                        cleanTasks.removeAllTasks();
                        cleanTasks.startTask(task.getType(), tasks);
                    }

                    setState(ManagerState.Cleaning);
                    if (cleanTasks.startPending(new DeeplyCleanCallback(this)) <= 0) {
                        setState(ManagerState.Cleaned);
                        result = false;
                    }
                } else {
                    result = false;
                }
            }
                break;
            default:
                result = false;
                break;
            }
        }

        return result;
    }
    
    /**
     * Searches getCurrentTasks, so the same type can resolve to a scan task or a clean task
     * depending on state; in Waiting or Finish it returns null.
     */
    public Task findTaskOf(CleanType type) {
        List<Task> tasks = getCurrentTasks();
        if (tasks == null) {
            return null;
        }
        
        for (Task task : tasks) {
            if (task.getType() == type) {
                return task;
            }
        }
        
        return null;
    }
    /**
     * Scanning and Scanned give the normal scan tasks, Cleaning gives the clean host's tasks, and
     * Cleaned gives the big outdated scan task. Waiting and Finish give null.
     */
    public List<Task> getCurrentTasks() {
        List<Task> tasks = null;
        if (state == ManagerState.Scanning || state == ManagerState.Scanned) {
            tasks = getNormalTasks();
        } else if (state == ManagerState.Cleaning) {
            tasks = cleanTasks.getTasks();
        } else if (state == ManagerState.Cleaned) {
            tasks = getBigOutdatedTasks();
        }
        
        return tasks;
    }
    
    /**
     * A Done task that is not a leaf adds getTotalSize to the normal counter; a Done leaf adds
     * getFirstItem to the deep and total counters. The listener hears of every change, whether
     * Done or not.
     */
    void onItemChanged(Task task) {
        if (task.getState() == TaskState.Done) {
            if (!task.isLeaf()) {
                normalCleanedSize += task.getTotalSize();
            } else {
                long size = task.getFirstItem();
                deepCleanedSize += size;
                // Reads the saved total, defaulting to the in-memory one, and writes only when the
                // new total exceeds it, so the stored figure never falls. For example, saved 500
                // plus size 120 gives 620, which is stored.
                long cleanedSize = Prefs.getLong("s_clean_file_size", totalCleanedSize);
                totalCleanedSize += size;
                
                if (totalCleanedSize > cleanedSize) {
                    Prefs.putLong("s_clean_file_size", totalCleanedSize);
                }
            }
        }
        
        if (listenerRef != null) {
            CleanManagerListener l = listenerRef.get();
            if (l != null) {
                l.onTaskChanged(task);
            }
        }
    }
    
    /**
     * Runs when a host reports that all its tasks are done. A DeleteTaskHost means a clean pass
     * ended, so the state becomes Cleaned, then Finish if no undone big files remain. Any other
     * host is treated as the scan.
     */
    void onGroupFinished(TaskHost host) {
        if (host instanceof DeleteTaskHost) {
            setState(ManagerState.Cleaned);
            if (getSizeOfType(CleanType.BigOutdated) == 0L) {
                setState(ManagerState.Finish);
            }
        } else {
            setState(ManagerState.Scanned);
            if (state == ManagerState.Scanned) {
                long total = 0L;
                // Adds the undone sizes of all types except BigOutdated, and reports each type's
                // group count to analytics.
                for (Task task : scanTasks.getTasks()) {
                    long size = getSizeOfType(task.getType());
                    CleanType taskType = task.getType();
                    total = taskType != CleanType.BigOutdated ? total + size
                            : total;
                    
                    String name = null;
                    switch(taskType) {
                    case ApkFile:
                        name = CleanDef.TotalCount.ApkFileTotal.name();
                        break;
                    case AppCache:
                        name = CleanDef.TotalCount.AppCacheTotal.name();
                        break;
                    case BigOutdated:
                        name = CleanDef.TotalCount.BigFileTotal.name();
                        break;
                    default:
                        break;
                    }
                    
                    if(name != null) {
                        AnalyticsHelper.reportRangeEventWithExtra(this, "clean1", "TotalCount", name, 1, 1000, 5,
                                task.getChildren().size());
                    }
                }
                
                // When nothing was found to clean normally, the NormalClean step is skipped. For
                // example, AppCache 0, ApkFile 0 and BigOutdated 300 give Scanned, then Cleaned,
                // and the state stays there so DeeplyClean can run. The listener hears each step
                // separately.
                if(total == 0L) {
                    setState(ManagerState.Cleaned);
                    if (getSizeOfType(CleanType.BigOutdated) == 0L) {
                        setState(ManagerState.Finish);
                    }
                }
            }
        }
    }
    
    /**
     * Does nothing when the state is unchanged, so the listener gets one call per real change.
     */
    private void setState(ManagerState state) {
        if (this.state != state) {
            this.state = state;
            
            if (listenerRef != null) {
                CleanManagerListener l = listenerRef.get();
                if (l != null) {
                    l.onStateChanged(state);
                }
            }
            
            Log.e("WorkState", state.toString());
        }
    }

    /**
     * Returns a new list and leaves the input unchanged.
     */
    private List<CleanGroup> filterUndone(List<CleanGroup> list) {
        List<CleanGroup> newList = new ArrayList<CleanGroup>();
        for (CleanGroup item : list) {
            if (item.state2 != TaskState.Done) {
                newList.add(item);
            }
        }
        
        return newList;
    }
    /**
     * Keeps the groups whose isEnabled equals e, in a new list.
     */
    private List<CleanGroup> filterBySelected(List<CleanGroup> list, boolean e) {
        List<CleanGroup> newList = new ArrayList<CleanGroup>();
        for (CleanGroup item : list) {
            if (item.isEnabled() == e) {
                newList.add(item);
            }
        }
        
        return newList;
    }
    /**
     * Never returns null; it excludes only the BigOutdated task.
     */
    private List<Task> getNormalTasks() {
        List<Task> allTasks = scanTasks.getTasks();
        List<Task> tasks;
        if (allTasks == null) {
            tasks = new ArrayList<Task>();
        } else {
            tasks = new ArrayList<Task>();
            for (Task task : allTasks) {
                if (task.getType() != CleanType.BigOutdated) {
                    tasks.add(task);
                }
            }
        }
        
        return tasks;
    }
    private List<Task> getBigOutdatedTasks() {
        List<Task> tasks = new ArrayList<Task>();
        Task task = scanTasks.findTask(CleanType.BigOutdated);
        if (task != null) {
            tasks.add(task);
        }
        
        return tasks;
    }
    /**
     * Scanned shows the normal tasks; every other state shows the big outdated list, which may be
     * empty.
     */
    private List<Task> getDisplayTasks() {
        List<Task> tasks = state == ManagerState.Scanned ? getNormalTasks()
                : getBigOutdatedTasks();
        
        return tasks;
    }
    
    /**
     * A null or empty list gives 0.
     */
    private long sumSize(List<Task> tasks) {
        long sum = 0;
        if (tasks != null && tasks != null) {
            if (tasks.size() > 0) {
                for (Task task : tasks) {
                    sum += task.getFirstItem();
                }
            }
        }
        
        return sum;
    }
}
