/*
 * Runs when a file task ends. It closes the hub's progress dialog, reloads the list, clears the
 * clipboard after a copy or cut, and reports the outcome of the task manager's last operation.
 * Finished progress counts as success and anything else as failure. A null or paused progress gets
 * no message at all. A finished zip shows a dialog that offers to open the destination through
 * OpenZipClickListener. Finally, the destination name is kept for selection after the reload.
 */
package com.obdevo.tv.view.browse;

import android.text.TextUtils;
import android.view.View;

import com.obdevo.tv.business.fileop.ActionType;
import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.business.fileop.TaskProgress;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.view.dialog.ConfirmDialog;

class PasteResultRunnable implements Runnable {
    final FileInteractionHub panel;

    PasteResultRunnable(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void run() {
        this.panel.dismissProgressDialog();
        this.panel.reload();

        FileTaskManager fileTaskManager = this.panel.getOperationManager();
        ActionType type = fileTaskManager.getOperationType();

        // The clipboard is cleared whether the copy or cut finished or not.
        if ((type == ActionType.CUT) || (type == ActionType.COPY)) {
            this.panel.setClipboard(null);
        }

        TaskProgress progress = fileTaskManager.getStatus();

        // A null or paused progress also skips the pending-selection step below.
        if ((progress != null) && (!progress.isPaused())) {
            switch (type) {
                case COPY:
                    if (!progress.isFinished()) {
                        ToastUtil.showToastResource(R.string.tip_paste_failure);
                    } else {
                        ToastUtil.showToastResource(R.string.tip_paste_success);
                    }
                    break;
                case CUT:
                    if (!progress.isFinished()) {
                        ToastUtil.showToastResource(R.string.tip_paste_failure);
                    } else {
                        ToastUtil.showToastResource(R.string.tip_paste_success);
                    }
                    break;
                case DELETE:
                    if (progress.isFinished()) {
                        ToastUtil.showToastResource(R.string.tip_delete_success);
                    } else {
                        ToastUtil.showToastResource(R.string.tip_delete_failure);
                    }
                    break;
                case RENAME:
                    if (progress.isFinished()) {
                        ToastUtil.showToastResource(R.string.tip_rename_success);
                    } else {
                        ToastUtil.showToastResource(R.string.tip_rename_failure);
                    }
                    break;
                case ZIP:
                    if (progress.isFinished()) {
                        // The task manager's file name becomes the path that OpenZipClickListener
                        // opens if the user confirms.
                        String destPath = fileTaskManager.getFileName();

                        ConfirmDialog dialog = new ConfirmDialog(this.panel.view.getActivity(),  this.panel.view.getActivity().getResources().getString(R.string.open_zip_folder),  this.panel.view.getActivity().getResources().getString(R.string.no),  this.panel.view.getActivity().getResources().getString(R.string.yes));

                        View.OnClickListener openZipClickListener = new OpenZipClickListener(this, dialog, destPath);

                        dialog.getConfirmButton().setOnClickListener(openZipClickListener);
                        // The confirm button starts with focus, so one press opens the folder.
                        dialog.getConfirmButton().requestFocus();
                        dialog.show();
                    } else {
                        ToastUtil.showToastResource(R.string.unZip_error);
                    }
                    break;
            }

            // remember the result so it can be selected once the list is reloaded
            if ((TextUtils.isEmpty( this.panel.pendingSelectName)) && (type != ActionType.DELETE)) {
                String str = fileTaskManager.getDestPath();
                if (!TextUtils.isEmpty(str)) {
                    this.panel.pendingSelectName = PathUtils.getName(str);
                }
            }
        }
    }
}
