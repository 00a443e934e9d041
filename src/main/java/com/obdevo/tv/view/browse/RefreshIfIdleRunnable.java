/*
 * Reloads the hub's file list only when the hub is not locked; if the hub is locked, the request
 * is dropped.
 */
package com.obdevo.tv.view.browse;

class RefreshIfIdleRunnable implements Runnable {
    final FileInteractionHub panel;

    RefreshIfIdleRunnable(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void run() {
        if (!this.panel.isLocked()) {
            this.panel.reload();
        }
    }
}
