/*
 * Shows a message saying the SMB item is being opened. It then initialises the SMB manager for the
 * item's path with the hub's task manager. The SmbOpenCallback it passes starts the hub's scan and
 * later posts the scan update.
 */
package com.obdevo.tv.view.browse;

import android.content.Context;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.PathUtils;

class SmbOpenRunnable implements Runnable {
    final FileInteractionHub panel;
    final FileItem item;

    SmbOpenRunnable(FileInteractionHub hub, FileItem item) {
        this.panel = hub;
        this.item = item;
    }

    @Override
    public void run() {
        Context ctx = GlobalApplication.context;

        // The message is the opening text, a colon and the name part of the item's path.
        String msg = ctx.getString(R.string.smb_opening) + " : " + PathUtils.getName(this.item.filePath);

        this.panel.showMessage(ctx.getString(R.string.smb_open_title), msg);

        SmbManager smbManager= SmbManager.getInstance();
        smbManager.init(this.item.filePath, this.panel.getOperationManager(), new SmbOpenCallback(this));
    }
}
