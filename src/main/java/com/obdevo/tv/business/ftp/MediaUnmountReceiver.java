package com.obdevo.tv.business.ftp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ftpserver.FtpGlobals;

/**
 * Stops the FTP server when the storage holding its root folder is unmounted.
 */
class MediaUnmountReceiver extends BroadcastReceiver {
    final FTPServerService service;

    MediaUnmountReceiver(FTPServerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && data.getPath() != null
                && FtpGlobals.getChrootDir().getPath().startsWith(data.getPath())) {
            service.stopServer();
        }
    }
}
