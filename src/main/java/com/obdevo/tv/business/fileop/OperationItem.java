package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.category.FileItem;

/**
 * 代表了移动、复制、解压等任务的最小单位实例
 * 
 */
class OperationItem {
    public OperationItem() {
    }

    // vnode of source file
    public FileItem source;
    // vnode of target file
    public FileItem target;

    /**
     * Set by the action running this item; UnzipAction sets itself. While null, both sizes read as
     * 0.
     */
    public ProgressSource operation;

    public boolean needsDelete;
    /**
     * Static, so one policy is shared by every item.
     */
    public static ExistPolicy existPolicy;
    public static ExistPolicy defaultExistPolicy;
    public String newName;
    public ErrorCode error;

    public boolean cancelled;
    public boolean success;

    // file source for copy/move, path for delete
    public String getSourcePath() {
        return null != source ? source.filePath : null;
    }

    // file target for copy/move
    public String getTargetPath() {
        return null != target ? target.filePath : null;
    }

    // 复制过程中完成进度
    public long getDoneSize() {
        return null == operation ? 0 : operation.getDoneSize();
    }

    // 复制过程中，需要复制文件的总大小
    public long getTotalSize() {
        return null == operation ? 0 : operation.getTotalSize();
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Source and target get new FileItem objects with the fields copied. operation is shared, and
     * needsDelete and newName are left at their defaults.
     */
    public OperationItem copy() {
        OperationItem task = new OperationItem();
        task.source = copyItem(source);
        task.target = copyItem(target);
        task.error = error;
        task.existPolicy = existPolicy;
        task.cancelled = cancelled;
        task.success = success;
        task.operation = operation;
        return task;
    }

    private static FileItem copyItem(FileItem info) {
        if (null == info)
            return null;

        FileItem item = new FileItem();
        item.filePath = info.filePath;
        item.fileName = info.fileName;
        item.fileSize = info.fileSize;
        item.isDirectory = info.isDirectory;
        item.hidden = info.hidden;
        item.writable = info.writable;
        item.local = info.local;
        return item;
    }
}
