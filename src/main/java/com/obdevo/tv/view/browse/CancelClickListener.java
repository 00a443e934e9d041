/*
 * Click handler that asks the hub's file task manager to cancel its current operation, logging the
 * cancel event first.
 */
package com.obdevo.tv.view.browse;

import android.util.Log;
import android.view.View;

import com.obdevo.tv.business.fileop.FileTaskManager;

class CancelClickListener implements View.OnClickListener {
    final FileInteractionHub panel;

    CancelClickListener(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void onClick(View v) {
        Log.e("file operate", "[UI]cancel event");

        FileTaskManager operationM=this.panel.getOperationManager();
        // Cancel is sent only while an operation is running, so a click while idle only writes the
        // log line.
        if (operationM.isRunning()) {
            operationM.cancel();
        }
    }
}
