/*
 * Unzip operation: init binds a ZIP task that extracts and a DELETE task for cleanup, in that
 * order. cancel pauses the run and cancels the unzip task. Then, when the item in progress has not
 * succeeded and its target is not flagged as a directory, it runs the delete task on that target
 * and ignores any error.
 */
package com.obdevo.tv.business.fileop;

import android.util.Log;

import com.obdevo.tv.business.category.FileItem;

/**
 * 解压操作，继承自FileOperation
 */
class ZipOperation extends FileOperation {

    @Override
    public ActionType getType() {
        return ActionType.ZIP;
    }

    FileTask undoAction;

    @Override
    public boolean init(FileTask[] actions) {
        if (checkActions(actions, new OperationType[] { OperationType.ZIP,
                OperationType.DELETE })) {
            new OperationItem();
            this.action = actions[0];
            this.undoAction = actions[1];
            Log.i("ZipOperation", "ZipOperation");
            return true;
        }
        return false;
    }

    @Override
    public void cancel() {
        super.cancel();

        if (null != request) {
            OperationState progress = request.progress;
            if (null != progress) {
                // 取消当前正在进行的任务
                OperationItem currentItem = progress.currentItem;
                if (null != currentItem && !currentItem.success) {
                    FileItem info = currentItem.target;
                    if (null != info && !info.isDirectory) {
                        try {
                            // The delete task acts on the source path, so the target is handed
                            // over as source.
                            OperationItem task = new OperationItem();
                            task.source = info;

                            undoAction.execute(task);
                            Logger2.debug("cancel copy operation. and delete file:"
                                    + task.getSourcePath());
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

}
