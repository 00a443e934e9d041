package com.obdevo.tv.util.http.client;

import android.util.Log;

import com.obdevo.tv.util.http.client.request.HttpRequestBase;
import com.obdevo.tv.util.http.client.support.HttpResponseCache;

import java.io.IOException;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HttpContext;

/**
 * Runs one request on the calling thread.
 */
public class HttpRequestTask {

    private static final String TAG = HttpRequestTask.class.getSimpleName();

    private final DefaultHttpClient client;
    private final HttpContext context;
    private final String charset;
    private long timeout = HttpRequestConstants.getDefaultTimeout();
    private HttpResponseCache responseCache;

    public HttpRequestTask(DefaultHttpClient client, HttpContext context, String charset) {
        this.client = client;
        this.context = context;
        this.charset = charset;
    }

    /**
     * Connect and read timeout, in ms.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setResponseCache(HttpResponseCache responseCache) {
        this.responseCache = responseCache;
    }

    /**
     * Never null: an IO failure gives a response with status 0.
     */
    public HttpResponse execute(HttpRequestBase request) {
        HttpConnectionParams.setConnectionTimeout(request.getParams(), (int) timeout);
        HttpConnectionParams.setSoTimeout(request.getParams(), (int) timeout);
        try {
            return new HttpResponse(client.execute(request, context));
        } catch (IOException e) {
            Log.e(TAG, request.getURI() + ": " + e);
            return new HttpResponse(null);
        }
    }
}
