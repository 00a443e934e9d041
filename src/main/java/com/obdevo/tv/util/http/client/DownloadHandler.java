package com.obdevo.tv.util.http.client;

import android.os.SystemClock;

import com.obdevo.tv.task.BackgroundTask;
import com.obdevo.tv.task.ConnectionLimiter;
import com.obdevo.tv.util.http.client.request.HttpRequestBase;
import com.obdevo.tv.util.http.client.support.DownloadCallback;
import com.obdevo.tv.util.http.client.support.HttpResponseCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Downloads one url into a target file on the executor given to start, reporting to a
 * DownloadCallback on the main thread.
 */
public class DownloadHandler<T> extends BackgroundTask<Object, Long, Object> {

    private final DefaultHttpClient client;
    private final HttpContext context;
    private final String charset;
    private final DownloadCallback<T> callback;
    private long timeout = HttpRequestConstants.getDefaultTimeout();
    private HttpResponseCache responseCache;
    private HttpParams config;
    private HttpRequestBase request;

    public DownloadHandler(DefaultHttpClient client, HttpContext context, String charset,
                           DownloadCallback<T> callback) {
        this.client = client;
        this.context = context;
        this.charset = charset;
        this.callback = callback;
    }

    /**
     * Connect and read timeout, in ms.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setResponseCache(HttpResponseCache responseCache) {
        this.responseCache = responseCache;
    }

    /**
     * Params that replace the request's own when the download starts.
     */
    public void setConfig(HttpParams config) {
        this.config = config;
    }

    public DownloadCallback<T> getCallback() {
        return callback;
    }

    public HttpRequestBase getRequest() {
        return request;
    }

    /**
     * @param autoResume append to an existing target, asking the server for the rest only
     * @param autoRename rename the finished file to the name the server gives
     *                   (Content-Disposition), if that name is free in the target's folder
     */
    public void start(ConnectionLimiter limiter, HttpRequestBase request, String target,
                      boolean autoResume, boolean autoRename) {
        this.request = request;
        if (config != null) {
            request.setParams(config);
        }
        HttpConnectionParams.setConnectionTimeout(request.getParams(), (int) timeout);
        HttpConnectionParams.setSoTimeout(request.getParams(), (int) timeout);
        executeOnExecutor(limiter, target, autoResume, autoRename);
    }

    public void cancel() {
        cancel(true);
        if (request != null) {
            request.abort();
        }
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Returns a DownloadResult, or the HttpException of a failure.
     */
    @Override
    protected Object doInBackground(Object... params) {
        File file = new File((String) params[0]);
        boolean autoResume = (Boolean) params[1];
        boolean autoRename = (Boolean) params[2];
        long current = (autoResume && file.isFile()) ? file.length() : 0;
        if (current > 0) {
            request.setHeader("Range", "bytes=" + current + "-");
        }
        HttpEntity entity = null;
        try {
            HttpResponse response = client.execute(request, context);
            entity = response.getEntity();
            int code = response.getStatusLine().getStatusCode();
            if (code >= 300 || entity == null) {
                return new HttpException(code + " " + response.getStatusLine().getReasonPhrase());
            }
            if (code != HttpStatus.SC_PARTIAL_CONTENT) {
                current = 0;
            }
            long total = entity.getContentLength() < 0 ? -1 : entity.getContentLength() + current;
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = entity.getContent();
            OutputStream out = new FileOutputStream(file, current > 0);
            try {
                byte[] buffer = new byte[8192];
                long reported = 0;
                int n;
                while (!isCancelled() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (callback != null && SystemClock.uptimeMillis() - reported >= callback.getRate()) {
                        reported = SystemClock.uptimeMillis();
                        publishProgress(total, current);
                    }
                }
            } finally {
                out.close();
            }
            if (isCancelled()) {
                return null;
            }
            publishProgress(total, current);
            if (autoRename) {
                file = rename(file, response.getFirstHeader("Content-Disposition"));
            }
            return new DownloadResult<T>((T) file);
        } catch (IOException e) {
            return new HttpException(e.toString(), e);
        } finally {
            EntityUtils.consumeQuietly(entity);
        }
    }

    private File rename(File file, Header disposition) throws IOException {
        String value = disposition == null ? null : disposition.getValue();
        int at = value == null ? -1 : value.indexOf("filename=");
        if (at < 0) {
            return file;
        }
        String name;
        try {
            name = new File(URLDecoder.decode(value.substring(at + 9).replace("\"", "").trim(), charset)).getName();
        } catch (IllegalArgumentException e) {
            return file;
        }
        File named = new File(file.getAbsoluteFile().getParentFile(), name);
        return (!name.isEmpty() && !named.exists() && file.renameTo(named)) ? named : file;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (callback != null) {
            callback.onProgress(values[0], values[1], false);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback == null) {
            return;
        }
        if (result instanceof DownloadResult) {
            callback.onSuccess((DownloadResult<T>) result);
        } else {
            HttpException error = (HttpException) result;
            callback.onFailure(error, error == null ? null : error.getMessage());
        }
    }

    @Override
    protected void onCancelled() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
