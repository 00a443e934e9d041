package com.obdevo.tv.view.browse;

import android.text.TextUtils;

import com.obdevo.tv.business.category.FileItem;

/**
 * Moves the hub's view to the first file whose name equals the pending selection name, so that
 * entry is shown after a reload.
 */
class SelectItemRunnable implements Runnable {
    final FileInteractionHub panel;

    SelectItemRunnable(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.panel.pendingSelectName)) {
            // The pending name is cleared afterwards even when the view is null, the list is empty
            // or no file matches, so it is applied only once.
            if ((this.panel.view != null) && (this.panel.fileList != null) && (this.panel.fileList.size() > 0)) {
                for (int i = 0; i < this.panel.fileList.size(); i++) {
                    FileItem file = (FileItem) this.panel.fileList.get(i);
                    if (this.panel.pendingSelectName.equals(file.fileName)) {
                        this.panel.view.setPageIndex(i);
                        break;
                    }
                }
            }

            this.panel.pendingSelectName = null;
        }
    }
}
