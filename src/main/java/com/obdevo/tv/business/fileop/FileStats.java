package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.StorageType;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks one source tree for a plan: the items in pre-order with the root first, and the file,
 * directory and byte counts added to the plan's shared progress.
 */
class FileStats {
    private AnalyzeTask task;
    private boolean analyzing;

    boolean isAnalyzing() {
        return analyzing;
    }

    void cancel() {
        AnalyzeTask current = task;
        if (current != null) {
            current.onCancel();
        }
    }

    /**
     * Only the root is marked needsDelete, since deletes and renames act on it recursively.
     *
     * @return null on a cancel or a missing local source
     */
    List<OperationItem> analyze(OperationItem root, TaskPlan plan) throws MalformedURLException {
        analyzing = true;
        try {
            String path = root.getSourcePath();
            boolean local = FileHelper.getStorageType(path) == StorageType.SD;
            if (local && !new File(path).exists()) {
                return null;
            }
            task = local ? new RecursiveScanTask() : new SmbAnalyzeTask();
            root.needsDelete = true;
            List<OperationItem> items = new ArrayList<OperationItem>();
            walk(root, plan.resolvedOperation, items);
            if (task.cancelled) {
                return null;
            }

            int files = 0;
            int dirs = 0;
            long bytes = 0;
            for (OperationItem item : items) {
                if (item.source.isDirectory) {
                    dirs++;
                } else {
                    files++;
                    bytes += item.source.fileSize;
                }
            }
            OperationState progress = plan.progress;
            progress.setFileCount(progress.getFileCount() + files);
            progress.setDirCount(progress.getDirCount() + dirs);
            progress.setTotalBytes(progress.getTotalBytes() + bytes);
            return items;
        } finally {
            analyzing = false;
        }
    }

    private void walk(OperationItem item, ActionType type, List<OperationItem> items)
            throws MalformedURLException {
        items.add(item);
        List<OperationItem> children = task.analyze(item, type);
        // The scan builds a child's target before its type is known; the undo reads it.
        if (item.target != null) {
            item.target.isDirectory = item.source.isDirectory;
        }
        if (children != null) {
            for (OperationItem child : children) {
                if (task.cancelled) {
                    return;
                }
                walk(child, type, items);
            }
        }
    }

    /**
     * Free bytes at a local target; SMB targets count as unbounded.
     */
    static long getAvailableBytes(String path) {
        return FileHelper.getStorageType(path) == StorageType.SMB
                ? SmbAnalyzeTask.getSpaceLimit(path) : RecursiveScanTask.getAvailableBytes(path);
    }
}
