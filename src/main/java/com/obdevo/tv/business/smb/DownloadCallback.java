/*
 * Listener for the copy started by SmbManager.init that forwards start and finish to the manager's
 * current listener.
 */
package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.fileop.OperationListener;
import com.obdevo.tv.business.download.DownloadManager;

class DownloadCallback implements OperationListener {
    final String path;
    final SmbManager owner;

    DownloadCallback(SmbManager owner, String destPath){
        this.owner = owner;
        path = destPath;
    }

    @Override
    public void onStart() {
        if (owner.listener != null) {
            owner.listener.onStart();
        }
    }

    @Override
    public void onFinish() {
        // Permission is granted before the listener is told. Clearing the listener and downloader
        // afterwards means a second finish is not forwarded.
        DownloadManager.getInstance().grantDirPermission(path);

        if (owner.listener != null) {
            owner.listener.onFinish();
            owner.listener = null;
        }
        owner.downloader = null;
    }

}
