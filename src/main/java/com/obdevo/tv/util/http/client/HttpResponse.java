package com.obdevo.tv.util.http.client;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * The reply of a sync request. A request that failed before a reply came has status 0 and no body.
 */
public class HttpResponse {

    private static final String TAG = HttpResponse.class.getSimpleName();

    private final org.apache.http.HttpResponse response;
    private InputStream content;

    public HttpResponse(org.apache.http.HttpResponse response) {
        this.response = response;
    }

    public int getStatusCode() {
        return response == null ? 0 : response.getStatusLine().getStatusCode();
    }

    /**
     * Reads the body like InputStream.read; -1 at its end or when there is none.
     */
    public int read(byte[] buffer) throws IOException {
        HttpEntity entity = response == null ? null : response.getEntity();
        if (entity == null) {
            return -1;
        }
        if (content == null) {
            content = entity.getContent();
        }
        return content.read(buffer);
    }

    /**
     * Releases the connection; the rest of the body is discarded.
     */
    public void close() {
        if (response != null) {
            try {
                EntityUtils.consume(response.getEntity());
            } catch (IOException e) {
                Log.e(TAG, "close: " + e.getMessage());
            }
        }
    }
}
