package com.obdevo.tv.util.http.client.support;

import com.obdevo.tv.util.http.client.DownloadResult;

import org.apache.http.HttpException;

/**
 * Callbacks of a DownloadHandler, all on the main thread except onStart, which runs on the thread
 * that starts the download.
 */
public abstract class DownloadCallback<T> {

    /** Least time between two progress reports, in ms. */
    private int rate = 1000;

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void onStart() {
    }

    public void onCancel() {
    }

    /**
     * @param total   bytes of the whole file, -1 if the server does not say
     * @param current bytes in the target file so far
     */
    public void onProgress(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(DownloadResult<T> result);

    public abstract void onFailure(HttpException error, String message);
}
