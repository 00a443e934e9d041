/*
 * Process-wide singleton that checks a list of source entries, runs one FileOperationManager for
 * the given ActionType, and exposes its progress to the UI. start refuses while a task is running.
 * On success, running stays true until FileTaskListener relays onFinish. onFinish reports
 * analytics, clears running, then notifies and drops the caller's listener. Status queries read
 * the executor's TaskProgress, which stays readable after completion because executor is only
 * replaced by the next start. Percent comes from byte counts, or from directory counts when there
 * are no files.
 */
package com.obdevo.tv.business.fileop;

import android.text.TextUtils;

import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.PathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 文件操作管理器，支持文件的copy,move,delete操作 采用单实例模式，同一个时间点只允许一个实例存在
 */
public class FileTaskManager {
    /* --------------------------操作状态---------------------------- */
    /* 当前是否有进行中的任务 */
    private boolean running;
    private OperationListener listener;
    private static FileTaskManager instance = new FileTaskManager();

    public static FileTaskManager getInstance() {
        return instance;
    }

    private FileOperationManager executor;
    private long startTime;
    private ActionType operationType;

    /**
     * single file
     */
    public boolean startSingle(String sourcePath, String targetPath, ActionType type,
            OperationListener listener) {
        // Wraps one path into a single-entry list; fileName is derived from the path so the entry
        // passes start's non-empty name check.
        SourceEntry entry = new SourceEntry();
        FileItem file = new FileItem();
        file.fileName = PathUtils.getFileName(sourcePath);
        file.filePath = sourcePath;
        entry.file = file;
        entry.targetPath = targetPath;
        List<SourceEntry> source = new ArrayList<SourceEntry>();
        source.add(entry);

        return start(source, type, listener);
    }

    /* 开始任务 */
    public boolean start(List<SourceEntry> entries, ActionType type, OperationListener listener) {
        // Only one task at a time: a call while running is rejected without touching the current
        // task.
        if (running) {
            return false;
        }

        if (entries == null || entries.size() == 0) {
            assert false;
            return false;
        }

        // 参数校验
        if (type != ActionType.DELETE) {
            // Non-delete actions need a target path, a source item, and a non-empty source path
            // and name for every entry; one bad entry rejects the whole list before any state
            // changes, while DELETE skips these checks.
            for (SourceEntry entry : entries) {
                if (TextUtils.isEmpty(entry.targetPath)) {
                    Logger2.warn("file operation", "des is null");
                    return false;
                }

                FileItem src = entry.file;
                if (src == null) {
                    Logger2.warn("file operation", "src is null");
                    return false;
                }

                if (TextUtils.isEmpty(src.filePath)) {
                    Logger2.warn("file operation", "src.filePath is null");
                    return false;
                }

                if (TextUtils.isEmpty(src.fileName)) {
                    Logger2.warn("file operation", "src.filePath is null");
                    return false;
                }
            }
        }

        // 记录操作类型，用于显示
        OperationItem.existPolicy = ExistPolicy.OVERRIDE;
        // Both policies are static fields shared by every OperationItem, so resetting them here
        // makes existing targets be overwritten by default for each new task.
        OperationItem.defaultExistPolicy = ExistPolicy.OVERRIDE;
        // startTime feeds getElapsedTime for the finish report; lastActiveTime is refreshed again
        // by FileTaskListener.onStart.
        startTime = System.currentTimeMillis();
        lastActiveTime = startTime;
        running = true;
        executor = null;
        this.listener = listener;
        operationType = type;

        // 启动任务
        executor = new FileOperationManager();
        this.listener = listener;
        // The manager is not the executor's listener itself; a FileTaskListener relays start and
        // finish back to it.
        executor.start(entries, type, new FileTaskListener(this));

        // An error code already set once start returns is reported to the caller as failure, and
        // its listener is detached.
        if (executor.getProgress().getError() != ErrorCode.NO_ERROR) {
            clearListener();
            return false;
        }

        return true;
    }

    /**
     * 获取当前执行状态
     * 
     * @return 没有任务时为 null
     */
    public TaskProgress getStatus() {
        // Returns the last executor's progress, so values remain readable after a task ends, until
        // the next start.
        return executor != null ? executor.getProgress() : null;
    }

    private OperationState getTaskProgress() {
        TaskProgress status = getStatus();
        // The cast assumes the executor's progress object is an OperationState.
        return status != null ? (OperationState) status : null;
    }

    /**
     * 判断任务是否已经成功执行完全部操作
     * 
     * @return 是否成功
     */
    public boolean isSucceeded() {
        TaskProgress status = getStatus();
        return status != null ? status.isFinished() : false;
    }

    public boolean isPaused() {
        TaskProgress status = getStatus();
        return status != null ? status.isPaused() : false;
    }

    /**
     * 获取当前进度百分比
     * 
     * @return int 0~100
     */
    public int getPercent() {
        int percent = 0;
        OperationState status = getTaskProgress();

        if (status != null) {
            // With no files, progress is completed directories over all directories, e.g. 3 of 4
            // gives 75; zero directories gives 0.
            if (status.getFileCount() == 0) {
                percent = status.getDirCount() > 0 ? 100 * status.getDoneDirCount()
                        / status.getDirCount() : 0;
            } else {
                long total = status.getTotalBytes();

                // When no total byte count is known yet, the current item's size becomes the
                // denominator.
                if (total == 0 && status.getCurrentItem() != null) {
                    total = status.getCurrentItem().getTotalSize();
                }

                // Processed bytes include the current item's partial bytes, e.g. 300 done plus 200
                // in progress over 1000 gives 50; multiplying in long keeps large sizes from
                // overflowing before the division.
                percent = total > 0 ? (int) (100 * getProcessedBytes(status) / total) : 0;
            }

            // Clamps to 0..100 in case processed bytes run past the recorded total.
            if (percent < 0) {
                percent = 0;
            } else if (percent > 100) {
                percent = 100;
            }
        }

        return percent;
    }

    /**
     * 活动时间
     */
    long lastActiveTime;

    /**
     * 获取当前正在操作的文件名
     */
    public String getFileName() {
        OperationState status = getTaskProgress();
        // Yields the current item's target path, or an empty string when no item is current.
        return status.getCurrentItem() != null ? status.getCurrentItem().getTargetPath() : "";
    }

    public String getSourcePath() {

        String srcPath = "";
        TaskProgress status = getStatus();
        if (status != null) {
            OperationItem item = status.getCurrentItem();
            if (item != null) {
                String temp = item.getSourcePath();
                if (!TextUtils.isEmpty(temp)) {
                    srcPath = temp;
                }
            }
        }

        return srcPath;
    }

    public String getDestPath() {

        String destPath = "";
        TaskProgress status = getStatus();
        if (status != null) {

            OperationItem item = status.getCurrentItem();
            if (item != null) {
                String temp = item.getTargetPath();
                if (!TextUtils.isEmpty(temp)) {
                    destPath = temp;
                }
            }
        }

        return destPath;
    }

    /**
     * 表示是否正在处理
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 当前操作类型
     */
    public ActionType getOperationType() {
        return operationType;
    }

    public boolean cancel() {
        // Only requests cancellation; running stays true until the executor reports finish, and
        // the result is always true.
        if (running && executor != null) {
            executor.cancel();
        }

        return true;
    }

    public TaskState getState() {
        TaskProgress status = getStatus();
        // When no executor was ever started, the state reads as finish.
        return status == null ? TaskState.finish : status.getState();
    }

    final void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    final void onFinish() {
        TaskProgress status = getStatus();
        if (status != null) {
            // Reports the success flag, the error code on failure, the total item count in ranges
            // of 1..1000, and the elapsed time.
            AnalyticsHelper.reportEvent("file_opt1", "result",
                    String.valueOf(status.isFinished()));
            if (!status.isFinished())
                AnalyticsHelper.reportEvent("file_opt1", "error", status.getError()
                        .toString());
            AnalyticsHelper.reportRangeEventDefault(this, "file_opt1", "count", 1,
                    1000, 10, status.getTotalCount());
            AnalyticsHelper.reportRangeEventUnit(this, "file_opt1", "time", 0, 100000,
                    100, getElapsedTime(), TimeUnit.SECONDS);
        } else {
            assert false;
        }

        // running is cleared before the caller's listener is notified, so isRunning reads false
        // inside its onFinish.
        running = false;
        if (listener != null) {
            listener.onFinish();
        }
        clearListener();
    }

    private int getElapsedTime() {
        // Milliseconds since start, narrowed to int with Long.intValue.
        return Long.valueOf(System.currentTimeMillis() - startTime).intValue();
    }

    private void clearListener() {
        listener = null;
    }

    /**
     * Private so the eagerly built instance returned by getInstance is the only one.
     */
    private FileTaskManager() {

    }

    /**
     * Bytes of completed items plus the current item's partial progress; a null status yields 0.
     */
    private long getProcessedBytes(OperationState status) {
        if (status == null) {
            return 0L;
        }

        long result = status.getDoneBytes();
        OperationItem item = status.getCurrentItem();
        if (item != null) {
            result += item.getDoneSize();
        }

        return result;
    }
}
