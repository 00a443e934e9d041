package com.obdevo.tv.util.http.client;

import org.apache.http.HttpEntity;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * What a request carries: its body and its own request params.
 */
public class HttpRequestEntity {

    private HttpEntity bodyEntity;
    private final HttpParams config = new BasicHttpParams();

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }

    /**
     * Params that take the place of the request's own (timeouts and the like).
     */
    public HttpParams getConfig() {
        return config;
    }
}
