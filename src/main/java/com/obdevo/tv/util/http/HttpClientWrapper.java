/*
 * Builds one Apache DefaultHttpClient per instance with a thread-safe connection pool, and gives
 * it to a new task object on each call together with a shared HttpContext and the charset.
 * sendSync runs a request through HttpRequestTask and returns its response. startDownload starts a
 * DownloadHandler that writes to a target path under a limiter shared by every instance.
 * Connection, socket and pool timeouts come from the constructor argument, while each task gets
 * the separate timeoutMs field.
 */
package com.obdevo.tv.util.http;

import android.content.Context;
import android.text.TextUtils;

import com.obdevo.tv.util.http.client.DownloadHandler;
import com.obdevo.tv.util.http.client.HttpRequestConstants;
import com.obdevo.tv.util.http.client.HttpRequestEntity;
import com.obdevo.tv.util.http.client.HttpRequestTask;
import com.obdevo.tv.util.http.client.HttpResponse;
import com.obdevo.tv.util.http.client.HttpUtil;
import com.obdevo.tv.util.http.client.request.HttpMethod;
import com.obdevo.tv.util.http.client.request.HttpRequestBase;
import com.obdevo.tv.util.http.client.request.HttpRetryHandler;
import com.obdevo.tv.util.http.client.request.SslSocketFactoryUtil;
import com.obdevo.tv.util.http.client.support.DownloadCallback;
import com.obdevo.tv.util.http.client.support.HttpResponseCache;
import com.obdevo.tv.task.ConnectionLimiter;

import java.io.File;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpClientWrapper {

    private final DefaultHttpClient client;
    /**
     * One context is reused by every request from this instance, so attributes stored in it carry
     * over between calls.
     */
    private final HttpContext httpContext = new BasicHttpContext();
    private HttpResponseCache responseCache;
    private String charset = "UTF-8";

    public static final HttpRequestConstants SHARED_INSTANCE = new HttpRequestConstants();
    /**
     * Static and passed to every download, so all instances share the same limiter built with 3.
     */
    private static final ConnectionLimiter LIMITER = new ConnectionLimiter(3);
    /**
     * Given to each task. It does not depend on the constructor's timeout, which only sets the
     * connection parameters.
     */
    private long timeoutMs = HttpRequestConstants.getDefaultTimeout();

    /**
     * 创建新的http client
     *
     * @param timeoutMs
     * @param userAgent
     */
    public HttpClientWrapper(int timeoutMs, String userAgent) {
        // The same value sets the wait for a pooled connection, the socket read timeout and the
        // connect timeout.
        HttpParams params = new BasicHttpParams();
        ConnManagerParams.setTimeout(params, timeoutMs);
        HttpConnectionParams.setSoTimeout(params, timeoutMs);
        HttpConnectionParams.setConnectionTimeout(params, timeoutMs);

        // A null or empty agent falls back to HttpUtil's default, built without a Context.
        HttpProtocolParams.setUserAgent(params, TextUtils.isEmpty(userAgent) ? HttpUtil.getUserAgent((Context) null) : userAgent);

        // Ten connections per route and ten in total, so one host can use the whole pool.
        ConnPerRoute connPerRoute = new ConnPerRouteBean(10);
        ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
        ConnManagerParams.setMaxTotalConnections(params, 10);

        HttpConnectionParams.setTcpNoDelay(params, true);
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SslSocketFactoryUtil.getSocketFactory(), 443));

        // The thread-safe manager lets the tasks made by this instance share the client at the
        // same time.
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        client = new DefaultHttpClient(manager, params);

        // 设置重试策略
        client.setHttpRequestRetryHandler(new HttpRetryHandler(3));

        // 设置Request和Response的拦截器
        client.addRequestInterceptor(new HttpRequestInterceptor(this));
        client.addResponseInterceptor(new HttpResponseInterceptor(this));
    }

    /**
     * 无UA创建HttpClient
     */
    public HttpClientWrapper() {
        this(15000, null);
    }

    public HttpClientWrapper setUserAgent(String userAgent) {
        // Overwrites the agent on the client's shared params, so it applies to later requests.
        // Returns this for chaining.
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return this;
    }

    public HttpResponse sendSync(HttpMethod method, String url, HttpRequestEntity entity) {
        if (url == null) {
            throw new IllegalArgumentException("url may not be null");
        }
        // Only the URL is checked; the method and entity go to executeRequest as given.
        return executeRequest(new HttpRequestBase(method, url), entity);
    }


    public DownloadHandler<File> download(String url, String target, DownloadCallback<File> callback) {
        // Plain GET with no body, no resume and no renaming of the target.
        return startDownload(HttpMethod.GET, url, target, null, false, false, callback);
    }

    public DownloadHandler<File> startDownload(HttpMethod method, String url, String target,
                                             HttpRequestEntity entity, boolean autoResume, boolean autoRename,
                                             DownloadCallback<File> callback) {

        if (url == null) {
            throw new IllegalArgumentException("url may not be null");
        }
        if (target == null) {
            throw new IllegalArgumentException("target may not be null");
        }

        HttpRequestBase request = new HttpRequestBase(method, url);
        DownloadHandler<File> task = new DownloadHandler<File>(client, httpContext,
                charset, callback);
        task.setTimeout(timeoutMs);
        task.setResponseCache(responseCache);
        if (entity != null) {
            // An entity is attached only when one is supplied, and its config is copied to the
            // task.
            request.attachEntity(entity, task);
            task.setConfig(entity.getConfig());

        }
        // The handler is returned so the caller keeps a reference to the download it started.
        task.start(LIMITER, request, target, autoResume, autoRename);
        return task;
    }

    private HttpResponse executeRequest(HttpRequestBase request, HttpRequestEntity entity) {
        // A new task for each call, all sharing this instance's client, context and charset.
        HttpRequestTask task = new HttpRequestTask(client, httpContext, charset);
        task.setTimeout(timeoutMs);
        task.setResponseCache(responseCache);
        request.setEntity(entity);

        return task.execute(request);
    }
}
