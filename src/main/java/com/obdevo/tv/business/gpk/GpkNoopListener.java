/*
 * A progress listener that ignores every update and never reports cancellation.
 */
package com.obdevo.tv.business.gpk;

import app.listener.ProgressListener;

final class GpkNoopListener implements ProgressListener {

    @Override
    public void onProgress(long position) {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
