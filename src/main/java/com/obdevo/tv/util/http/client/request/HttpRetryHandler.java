package com.obdevo.tv.util.http.client.request;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

/**
 * Retries a request that failed on IO up to the given count, unless it was already sent.
 */
public class HttpRetryHandler extends DefaultHttpRequestRetryHandler {

    public HttpRetryHandler(int retryCount) {
        super(retryCount, false);
    }
}
