/*
 * Receives the selected file items and acts on the hub's shared static pending operation. For copy
 * or cut it adds the items to the shared static clipboard and shows a success toast. For delete it
 * hands the list to the hub's delete confirmation instead.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.fileop.ActionType;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;

import java.util.List;

class ClipboardResultCallback implements ResultCallback {
    final FileInteractionHub panel;

    ClipboardResultCallback(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void onResult(Object result) {
        // A null result does nothing: the clipboard is unchanged, no toast appears and no delete
        // prompt opens.
        if (result != null) {
            if (FileInteractionHub.pendingOperation != ActionType.DELETE) {
                List fileList=(List) result;
                if (fileList != null) {
                    for (FileItem filehub : (List<FileItem>) result) {
                        FileInteractionHub.clipboard.add(filehub);
                    }
                }

                // Items are added for any operation other than delete, but a toast appears only
                // for copy or cut.
                if (FileInteractionHub.pendingOperation == ActionType.COPY) {
                    ToastUtil.showToastResource(R.string.tip_copy_success);
                } else if (FileInteractionHub.pendingOperation == ActionType.CUT){
                    ToastUtil.showToastResource(R.string.tip_cut_success);
                }
            } else {
                this.panel.confirmDelete((List) result);
            }
        }
    }
}
