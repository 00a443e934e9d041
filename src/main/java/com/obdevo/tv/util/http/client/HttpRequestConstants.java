package com.obdevo.tv.util.http.client;

/**
 * Defaults of the http client.
 */
public class HttpRequestConstants {

    /**
     * Connect and read timeout of a request, in ms.
     */
    public static long getDefaultTimeout() {
        return 15000;
    }
}
