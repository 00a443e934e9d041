/*
 * Runs copy, cut, delete, rename and zip jobs over a list of source entries as a background task,
 * tracking them through one shared OperationState. start stores the inputs and queues ProcessWork,
 * which calls run. run calls executeTasks and then always calls finish and notifyChange.
 * executeTasks turns each entry into an item, picks a FileOperation for it, analyzes the files
 * into a TaskPlan, checks free space and executes the plans in order. cancel may be called from
 * another thread and reaches the analyzer or the running operation through shared fields.
 */
package com.obdevo.tv.business.fileop;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.StorageType;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * file operation manager to process copy, move(cut) and delete
 *
 */
public class FileOperationManager extends AsyncTaskManager {

    /**
     * These inputs are handed over by start and read back by ProcessWork when the task runs;
     * executeTasks sets sources to null once it begins.
     */
    List<SourceEntry> sources;
    ActionType operation;
    OperationListener listener;

    /**
     * Set only while analyzeFiles runs, so that cancel can stop an analysis in progress.
     */
    private FileStats analyzer;
    private OperationState progress;

    /**
     * These are volatile because cancel can run on a different thread from executeTasks, which
     * checks cancelRequested before each plan.
     */
    private volatile boolean cancelRequested;
    private volatile boolean running;
    /**
     * The plans built by the last executeTasks call are kept after it returns, so that
     * notifyChange can read them.
     */
    private List<TaskPlan> plans;

    private FileOperation currentOperation;

    /**
     * Does nothing unless a job is running and no cancel was requested before. During analysis
     * only the analyzer is stopped and cancelRequested stays false. Once processing has begun, the
     * current operation is cancelled and the error becomes CANCEL.
     */
    public void cancel() {
        if (running && progress != null && !cancelRequested) {
            progress.setState(TaskState.cancel);
            try {
                // Read into a local because analyzeFiles sets the field to null on the worker
                // thread; the local keeps the check and the call on the same object.
                FileStats stats = analyzer;
                if (stats != null && stats.isAnalyzing()) {
                    stats.cancel();
                }
            } catch (Exception ex) {
                ErrorReporter.reportIfEnabled(ex);
            }

            FileOperation operation = currentOperation;
            if (operation != null) {
                cancelRequested = true;
                operation.cancel();
                progress.setErrorCode(ErrorCode.CANCEL);
            }
        }
    }

    public TaskProgress getProgress() {
        return progress;
    }

    /**
     * Arguments are stored on fields rather than passed along, because ProcessWork reads them back
     * from this manager and calls run on the task thread.
     */
    public void start(List<SourceEntry> list, ActionType operationtype, OperationListener listener) {
        this.listener = listener;
        this.sources = list;
        this.operation = operationtype;
        this.progress = new OperationState();
        Log.e("asyncExecute", "" + operationtype);
        executeTask(new ProcessWork(this), new OperationResultCallback(this),
                17, true);
    }

    /**
     * Always returns true. Whether executeTasks completed or stopped early, finish then resets
     * running and notifies the listener, and notifyChange reports the paths of whatever plans were
     * built.
     */
    public boolean run(List<SourceEntry> list, ActionType optype, OperationListener listener) {
        boolean run = executeTasks(list, optype, listener);
        if (!run) {

        }
        finish();
        OperationLogger.log("start notify change");
        notifyChange();
        OperationLogger.log("end notify change");
        return true;
    }

    /**
     * Returns false when refused or stopped by an error, leaving any reason in the progress error
     * code. Returns true once processing was reached, even if a plan failed or a cancel arrived.
     */
    private boolean executeTasks(List<SourceEntry> list, ActionType operationtype, OperationListener opListener) {
        if (running) {
            return false;
        }

        if (list == null || list.size() == 0) {
            assert false;
            return false;
        }

        // A progress with a nonzero done count is rejected; start installs a fresh OperationState
        // before queuing the work.
        if (progress == null || progress.getDoneCount() != 0) {
            assert false;
            return false;
        }

        boolean run = true;
        running = run;
        operation = operationtype;
        cancelRequested = false;
        listener = opListener;

        // From here on, getProgress returns this new instance, not the one start created.
        progress = new OperationState();
        progress.setState(TaskState.start);
        plans = new ArrayList<TaskPlan>();
        sources = null;

        // onStart fires here and again when processing begins, so a job that reaches processing
        // calls it twice.
        if (listener != null) {
            listener.onStart();
        }

        List<OperationItem> items = new ArrayList<OperationItem>();
        // Entries with a null file are skipped. A target FileItem is attached only when targetPath
        // is non-empty.
        for (SourceEntry entry : list) {
            OperationItem item = new OperationItem();
            item.source = new FileItem();
            if (entry.file != null) {
                item.source.filePath = entry.file.filePath;
                item.source.fileName = entry.file.fileName;
                if (!TextUtils.isEmpty(entry.targetPath)) {
                    item.target = new FileItem();
                    item.target.filePath = entry.targetPath;
                }
                items.add(item);
            }
        }

        progress.setState(TaskState.calculate);

        // Each item gets its own plan. The executor is built first so that its resolved type,
        // where CUT may become RENAME, is stored on the plan before analysis receives it.
        for (OperationItem item : items) {
            TaskPlan plan = new TaskPlan();
            plan.progress = progress;
            plan.operation = this.operation;

            FileOperation executor = buildExecutor(item, this.operation);
            plan.resolvedOperation = executor.getType();
            plan.executor = executor;

            // An IOException ends the whole job with CANCEL if progress is paused, and with
            // ANALYSE_FAILED otherwise. Plans added so far stay in the list for notifyChange.
            try {
                plan.items = analyzeFiles(item, plan);
            } catch (IOException e) {
                AnalyticsHelper.reportError("FILE_ANALYSIS_ERROR :" + e.getMessage());
                if (progress.isPaused()) {
                    progress.setErrorCode(ErrorCode.CANCEL);
                } else {
                    progress.setErrorCode(ErrorCode.ANALYSE_FAILED);
                }
                return false;
            }

            // An analysis that yields no items also stops the job; when a cancel was requested,
            // the error code is left as it was.
            if (plan.items == null || plan.items.size() == 0) {
                if (!cancelRequested) {
                    progress.setErrorCode(ErrorCode.ANALYSE_FAILED);
                }
                return false;
            }
            plans.add(plan);
        }

        {
            // check spare volume space
            boolean require = false;
            // Space is checked only when at least one plan copies or cuts; a cut resolved to
            // RENAME does not trigger the check.
            for (TaskPlan plan : plans) {
                ActionType action = plan.resolvedOperation;
                if (action == ActionType.COPY || action == ActionType.CUT) {
                    require = true;
                    break;
                }
            }
            if (require) {
                // only first source target space will check
                OperationLogger.log("analyse spare space");
                // Only the first plan's first item target is measured, against the progress total;
                // equal values count as too little. Example: 500 total bytes against 500 available
                // sets NOT_ENOUGH_SPACE.
                long spaceAvaiable = FileStats.getAvailableBytes(
                        plans.get(0).items.get(0).getTargetPath());
                if (progress.getTotalBytes() >= spaceAvaiable) {
                    progress.setErrorCode(ErrorCode.NOT_ENOUGH_SPACE);
                    OperationLogger.logError("file operate error", "no enough space");
                    return false;
                }
            }
        }

        // Errors recorded during analysis stop the job here; any code outside the listed ones
        // throws UnsupportedOperationException.
        if (progress.getError() != ErrorCode.NO_ERROR) {
            switch (progress.getError()) {
                case TOO_MANY_FILE:
                case EXIST_SAME_FILE:
                case NO_ERROR:
                case NOT_ENOUGH_SPACE:
                    return false;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        progress.setState(TaskState.process);
        if (listener != null) {
            listener.onStart();
        }

        // Plans run in list order. cancelRequested is checked before each one, so a cancel leaves
        // the current operation to stop itself and skips the remaining plans.
        for (TaskPlan plan : plans) {
            if (cancelRequested) {
                return run;
            }

            FileOperation operation = plan.executor;
            currentOperation = operation; // reference for canceling
            // A failed plan stops the remaining plans only when the shared default policy is
            // INTERRUPT; otherwise the next plan still runs.
            if (operation.execute(plan)) {
                continue;
            }
            ConflictPolicy policy = OperationState.defaultPolicy;
            if (policy == ConflictPolicy.INTERRUPT) {
                break;
            }
        }

        return run;
    }

    /**
     * Runs after every executeTasks call. It clears running so that a new job can start, and drops
     * the listener after onFinish.
     */
    private void finish() {
        running = false;
        progress.setState(TaskState.finish);
        if (listener != null) {
            listener.onFinish();
        }
        listener = null;
    }

    /**
     * Each plan uses the source and target paths of its first item, so every qualifying item in
     * the plan enqueues a request for those same paths.
     */
    private void notifyChange() {
        if (plans == null) {
            return;
        }

        for (TaskPlan plan : plans) {
            if (plan == null || plan.items == null || plan.items.size() <= 0) {
                continue;
            }

            OperationItem item = plan.items.get(0);
            String src = item.getSourcePath();
            StorageType srcType = FileHelper.getStorageType(src);
            String target = item.getTargetPath();
            StorageType targetType = FileHelper.getStorageType(target);
            List<OperationItem> items = plan.items;
            ActionType action = plan.resolvedOperation;

            String srcVolume = CacheCleaner.getVolumePath(src);
            String targetVolume;
            // An empty target leaves targetVolume null; enqueueService returns at once for an
            // empty path anyway.
            if (!TextUtils.isEmpty(target)) {
                targetVolume = CacheCleaner.getVolumePath(target);
            } else {
                targetVolume = null;
            }
            // Only non-directory items enqueue requests, and COPY and CUT also require the item's
            // success flag. CUT, ZIP and RENAME report the target with COPY (ZIP uses ZIP) and the
            // source with DELETE.
            switch (action) {
                case COPY:
                    for (OperationItem i : items) {
                        if (!i.source.isDirectory && i.success) {

                            enqueueService(target, targetType, targetVolume, OperationType.COPY);
                        }
                    }
                    break;
                case CUT:
                    for (OperationItem i : items) {
                        if (!i.source.isDirectory && i.success) {
                            enqueueService(target, targetType, targetVolume, OperationType.COPY);
                            enqueueService(src, srcType, srcVolume, OperationType.DELETE);
                        }
                    }
                    break;
                case ZIP:
                    for (OperationItem i : items) {
                        if (!i.source.isDirectory) {
                            enqueueService(target, targetType, targetVolume, OperationType.ZIP);
                            enqueueService(src, srcType, srcVolume, OperationType.DELETE);
                        }
                    }
                    break;
                case DELETE:
                    for (OperationItem i : items) {
                        if (!i.source.isDirectory) {
                            enqueueService(src, srcType, srcVolume, OperationType.DELETE);
                        }
                    }
                    break;
                case RENAME:
                    for (OperationItem i : items) {
                        if (!i.source.isDirectory) {
                            enqueueService(target, targetType, targetVolume, OperationType.COPY);
                            enqueueService(src, srcType, srcVolume, OperationType.DELETE);
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException("");
            }
        }
    }

    /**
     * Starts BackgroundService with the path. For a non-SMB path, the action code depends on
     * whether the operation is DELETE and the volume path is added. For an SMB path, a separate
     * action code is used and no volume is sent. Exceptions are reported, not rethrown.
     */
    private void enqueueService(String path, StorageType type, String volumePath, OperationType operationType) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (type != StorageType.SMB) {
            try {
                boolean process = operationType == OperationType.DELETE;
                Intent intent = new Intent(GlobalApplication.context, BackgroundService.class);
                intent.putExtra("action", process ?
                        11 : 4);
                intent.putExtra("scan_volume_path", volumePath);
                intent.putExtra("scan_path", path);
                GlobalApplication.context.startService(intent);
            } catch (Exception ex) {
                ErrorReporter.reportIfEnabled(ex);
            }
        } else {
            try {
                Intent intent = new Intent(GlobalApplication.context, BackgroundService.class);
                intent.putExtra("action", 14);
                intent.putExtra("scan_path", path);
                GlobalApplication.context.startService(intent);
            } catch (Exception ex) {
                ErrorReporter.reportIfEnabled(ex);
            }
        }
    }

    /**
     * Returns null only for a null item. Otherwise the task kinds depend on the storage types of
     * the source and target paths, and the tasks are passed in a fixed array order.
     */
    private FileOperation buildExecutor(OperationItem item, ActionType operation) {
        FileOperation operation2;
        if (item == null) {
            assert false;
            operation2 = null;
        } else {
            String src = item.getSourcePath();
            String target = item.getTargetPath();
            StorageType type = FileHelper.getStorageType(src);
            StorageType type2 = FileHelper.getStorageType(target);
            // A cut whose source path starts with the target's volume path becomes a rename.
            // Example: target volume /mnt/sd with source /mnt/sd/a.txt gives RENAME, while an
            // empty volume keeps CUT.
            if (operation == ActionType.CUT) {
                String volume = CacheCleaner.getVolumePath(target);
                if (!TextUtils.isEmpty(volume) && src.startsWith(volume)) {
                    operation = ActionType.RENAME;
                }
            }
            switch (operation) {
                case DELETE:
                    FileTask t =OperationFactory.create(OperationType.DELETE, type, null);
                    operation2 = OperationFactory.create(ActionType.DELETE);
                    operation2.init(new FileTask[] {t});
                    break;
                case RENAME:
                    FileTask t2 = OperationFactory.create(OperationType.RENAME, type, null);
                    operation2 = OperationFactory.create(ActionType.RENAME);
                    operation2.init(new FileTask[] {t2});
                    break;
                case ZIP:
                    FileTask t3 = OperationFactory.create(OperationType.ZIP, type,  null);
                    FileTask t4 = OperationFactory.create(OperationType.DELETE, type2,  null);
                    operation2 = OperationFactory.create(ActionType.ZIP);
                    operation2.init(new FileTask[] {t3, t4});
                    break;
                case COPY:
                    FileTask t5 = OperationFactory.create(OperationType.COPY, type, type2);
                    FileTask t6 = OperationFactory.create(OperationType.DELETE, type2,  null);
                    operation2 = OperationFactory.create(ActionType.COPY);
                    operation2.init(new FileTask[] {t5, t6});
                    break;
                // In array order, a cut holds a copy from the source type to the target type, then
                // a delete on the source type, then a delete on the target type.
                case CUT:
                    FileTask t7 = OperationFactory.create(OperationType.COPY, type, type2);
                    FileTask t8 = OperationFactory.create(OperationType.DELETE, type, null);
                    FileTask t9 = OperationFactory.create(OperationType.DELETE, type2, null);
                    operation2 = OperationFactory.create(ActionType.CUT);
                    operation2.init(new FileTask[]{t7, t8, t9});
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        }
        return operation2;
    }

    /**
     * The analyzer is published on a field for the length of the call so that cancel can interrupt
     * it, and cleared before the items are returned.
     */
    private List<OperationItem> analyzeFiles(OperationItem item, TaskPlan plan) throws MalformedURLException {
        OperationLogger.log("analyse file information");
        analyzer = new FileStats();
        List<OperationItem> files = analyzer.analyze(item, plan);
        analyzer = null;
        return files;
    }
}
