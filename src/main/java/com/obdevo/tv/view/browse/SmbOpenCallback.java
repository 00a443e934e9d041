/*
 * Listener for an SMB open. On start it has the owning runnable's hub start its scan thread, and
 * on finish it posts a scan update.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.fileop.OperationListener;

class SmbOpenCallback implements OperationListener {
    final SmbOpenRunnable task;

    SmbOpenCallback(SmbOpenRunnable smbOpenRunnable) {
        this.task = smbOpenRunnable;
    }

    @Override
    public void onStart() {
        this.task.panel.startScanThread();
    }

    @Override
    public void onFinish() {
        this.task.panel.postScanUpdate();
    }
}
