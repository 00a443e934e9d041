package com.obdevo.tv.util.http;

import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;

/**
 * Request hook of HttpClientWrapper; requests pass through unchanged.
 */
public class HttpRequestInterceptor implements org.apache.http.HttpRequestInterceptor {

    private final HttpClientWrapper owner;

    public HttpRequestInterceptor(HttpClientWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
    }
}
