/*
 * Completion callback queued with ProcessWork; it ignores the result, because run has already
 * finished the job and notified the listener.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.ResultCallback;

class OperationResultCallback implements ResultCallback<Object> {

    final FileOperationManager manager;

    OperationResultCallback(FileOperationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object result) {
    }

}
