package com.obdevo.tv.util.http.client.support;

/**
 * Cache slot of HttpClientWrapper; the wrapper never sets one, so requests always go to the
 * network.
 */
public class HttpResponseCache {
}
