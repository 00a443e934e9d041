package com.obdevo.tv.util.http;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HttpContext;

/**
 * Response hook of HttpClientWrapper; responses pass through unchanged.
 */
public class HttpResponseInterceptor implements org.apache.http.HttpResponseInterceptor {

    private final HttpClientWrapper owner;

    public HttpResponseInterceptor(HttpClientWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void process(HttpResponse response, HttpContext context) {
    }
}
