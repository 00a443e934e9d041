package com.obdevo.pushsdk.net.http;

import java.io.InputStream;

/**
 * Stand-in for the push SDK's HTTP response (SDK not available): status, type, length and body
 * that HttpRequest.send writes out.
 */
public class HttpResponse {

    int statusCode = 200;
    String contentType = "application/octet-stream";
    long contentLength;
    private InputStream body;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setBody(InputStream body) {
        this.body = body;
    }

    public InputStream getStream() {
        return body;
    }
}
