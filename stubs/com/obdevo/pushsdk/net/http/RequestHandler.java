package com.obdevo.pushsdk.net.http;

/**
 * Stand-in for the push SDK's HTTP handler interface (SDK not available).
 */
public interface RequestHandler {
    void handle(HttpRequest request);
}
