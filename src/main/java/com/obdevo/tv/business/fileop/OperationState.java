/*
 * Writable view of TaskProgress for the operation code; each setter stores directly into an
 * inherited field, and setState logs only actual changes.
 */
package com.obdevo.tv.business.fileop;

class OperationState extends TaskProgress {
    void setFileCount(int count) {
        fileCount = count;
    }

    void setDirCount(int count) {
        dirCount = count;
    }

    void setTotalBytes(long total) {
        totalBytes = total;
    }

    void setProcessedBytes(long doned) {
        doneBytes = doned;
    }

    void setRetryCount(int retry) {
        errorCount = retry;
    }

    void setErrorCode(ErrorCode errorCode) {
        error = errorCode;
    }

    void setFinished(boolean finished) {
        // Stores the flag into paused.
        paused = finished;
    }

    void setSuccess(boolean success) {
        this.finished = success;
    }

    void setCurrentFile(OperationItem item) {
        currentItem = item;
    }

    void setState(TaskState state) {
        if (this.state != state) {
            this.state = state;
            Logger2.info("state changed:" + state);
        }
    }

    void setDoneCount(int count) {
        doneFileCount = count;
    }

    void setFailedCount(int count) {
        // Stores into doneDirCount, which getPercent uses as the completed-directory numerator.
        doneDirCount = count;
    }
}
