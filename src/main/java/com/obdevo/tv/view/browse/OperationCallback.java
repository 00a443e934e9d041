package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.fileop.OperationListener;

/**
 * Starts polling the progress when a file operation starts and posts a refresh when it finishes.
 */
class OperationCallback implements OperationListener {
    final FileInteractionHub panel;

    OperationCallback(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void onStart() {
        panel.startProgressPoll();
    }

    @Override
    public void onFinish() {
        panel.postRefresh();
    }
}
