package com.obdevo.tv.util.http.client.request;

import com.obdevo.tv.util.http.client.DownloadHandler;
import com.obdevo.tv.util.http.client.HttpRequestEntity;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.params.HttpConnectionParams;

/**
 * A request of the given method to a url; it may carry a body.
 */
public class HttpRequestBase extends HttpEntityEnclosingRequestBase {

    private final HttpMethod method;

    public HttpRequestBase(HttpMethod method, String url) {
        this.method = method;
        setURI(URI.create(url));
    }

    @Override
    public String getMethod() {
        return method.name();
    }

    /**
     * Takes the body of the entity; null leaves the request without one.
     */
    public void setEntity(HttpRequestEntity entity) {
        if (entity != null) {
            setEntity(entity.getBodyEntity());
        }
    }

    /**
     * Body of a download request.
     */
    public void attachEntity(HttpRequestEntity entity, DownloadHandler<?> handler) {
        setEntity(entity);
    }

    /**
     * Socket read timeout of this request, in seconds.
     */
    public void setTimeout(int seconds) {
        HttpConnectionParams.setSoTimeout(getParams(), seconds * 1000);
    }
}
