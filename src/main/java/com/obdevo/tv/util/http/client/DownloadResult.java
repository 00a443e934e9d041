package com.obdevo.tv.util.http.client;

/**
 * What a finished download produced (the target file).
 */
public class DownloadResult<T> {

    public final T result;

    public DownloadResult(T result) {
        this.result = result;
    }
}
