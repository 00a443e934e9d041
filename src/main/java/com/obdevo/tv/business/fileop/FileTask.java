package com.obdevo.tv.business.fileop;

import java.io.IOException;

/**
 * task to execute a file operation on an {@link OperationItem}
 */
public abstract class FileTask {
    /**
     * Set only by cancel and never cleared, so a cancelled task stays cancelled; subclasses can
     * poll isCancelled.
     */
    private boolean cancelled;

    /**
     * mark the task as cancelled
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * execute the file operation for the given item
     *
     * @throws com.obdevo.tv.business.fileop.ActionException throw when file execute get fail
     */
    public abstract boolean execute(OperationItem item) throws ActionException, IOException;

    /**
     * file operation type that task perform
     *
     * @return  operation {@link com.obdevo.tv.business.fileop.OperationType operation type}
     */
    public abstract OperationType getOperationType();


    /**
     * file task has canceled
     */
    protected boolean isCancelled() {
        return cancelled;
    }

}
