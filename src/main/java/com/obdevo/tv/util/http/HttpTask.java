/*
 * Sends one POST round trip to an API path. Params become a string (a String as it is, other
 * objects as Gson JSON), the ProtocolEncoder encodes it, and HttpClientWrapper posts it. The body
 * is read when the status is 200 and a return type was given. The body is then parsed into an
 * ApiResponse and its status code is checked. Its content is parsed with Gson into the return
 * type, or returned as the raw string for passThroughType. IO failures are wrapped in
 * HttpException.
 */
package com.obdevo.tv.util.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garlerix.protocol.ApiResponse;
import com.garlerix.protocol.ProtocolEncoder;
import com.garlerix.protocol.ResponseStatus;
import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.util.http.client.HttpRequestEntity;
import com.obdevo.tv.util.http.client.HttpResponse;
import com.obdevo.tv.util.http.client.request.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpException;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public class HttpTask<Params, Result> {
    private static final String TAG = HttpTask.class.getSimpleName();
    private Gson gson = new Gson();
    /**
     * Each HttpTask builds its own wrapper, so connection pools are not shared between tasks.
     */
    private HttpClientWrapper httpClient = new HttpClientWrapper();

    protected ProtocolEncoder protocolSession;

    public HttpTask() {
        this.httpClient.setUserAgent("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_8; en-us) AppleWebKit/534.50 (KHTML, like Gecko) Version/5.1 Safari/534.50");
        // The encoder is built once per task from the client info and reused by every encodeParams
        // call.
        this.protocolSession = new ProtocolEncoder(PackageUtils.getClientInfo(), "1");
    }

    public static final Type passThroughType = new PassThroughTypeToken()
            .getType();

    /**
     * A null returnType still sends the request but skips reading and parsing, and returns null.
     */
    public Result execute(String url, Params params, Type returnType) throws HttpException {
        try {
            boolean needContent = returnType != null;

            Log.d(TAG, "访问的URL: " + url);

            byte[] respBody = sendRequest(url, encodeParams(params), needContent);
            return (needContent) ? parseResponse(returnType, respBody)
                    : null;
        } catch (IOException e) {
            throw new HttpException("网络IO异常!", e);
        }

    }

    protected byte[] sendRequest(String apiPath, byte[] data,
            boolean receiveResponse) throws HttpException, IOException {
        // encodeParams returns null for null params, so a call without params fails here with an
        // HttpException.
        if (TextUtils.isEmpty(apiPath) || data == null) {
            throw new HttpException("请求的参数不能为NULL!");
        }

        Log.d(TAG, "发送的数据大小: " + (data != null ? data.length : 0));
        return postAndRead(apiPath, data, receiveResponse);
    }

    private byte[] postAndRead(String apiPath, byte[] data, boolean read) throws HttpException, IOException {
        byte[] body = null;
        HttpPost request = null;
        HttpResponse response = null;

        ByteArrayOutputStream outStream = null;

        try {

            HttpRequestEntity entity = new HttpRequestEntity();
            entity.setBodyEntity(new ByteArrayEntity(data));
            response = httpClient.sendSync(HttpMethod.POST, apiPath, entity);

            // Any status other than 200 leaves body null, which parseResponse then rejects.
            if ((HttpStatus.SC_OK == response.getStatusCode()) && read) {

                // Copies the stream in 1024-byte chunks until read returns -1.
                byte[] readBuf = new byte[1024];
                int readLength = -1;
                outStream = new ByteArrayOutputStream();
                while ((readLength = response.read(readBuf)) != -1) {
                    outStream.write(readBuf, 0, readLength);
                }
                body = outStream.toByteArray();
            }
        } finally {
            // Closes the response on every path where one was obtained, including when reading
            // throws.
            if (response != null) {
                response.close();
            }

            if (outStream != null) {
                outStream.close();
            }
            if (request != null) {
                request.abort();
            }
        }
        return body;

    }

    protected byte[] encodeParams(Params params) {
        return (params == null) ? null : protocolSession
                .encode(serializeParams(params));
    }

    protected ApiResponse parsePacket(byte[] body) {
        return (body == null) ? null : ApiResponse.fromBytes(body);
    }

    protected String serializeParams(Params params) {
        // Any Params that is not a String is serialized with Gson.
        return (params == null) ? "" : (params instanceof String) ? params
                .toString() : gson.toJson(params);
    }

    protected Result parseJson(Type returnType, String json) throws HttpException {
        if (returnType == null) {
            throw new HttpException("没有消息返回类型!");
        }

        if (json == null) {
            throw new HttpException("返回消息为NULL!");
        }

         // The pass-through type returns the raw JSON string unparsed
         return (returnType == passThroughType) ? (Result)json : gson.fromJson(json, returnType);
    }

    /**
     * A null packet, a null ApiResponse or any status other than success raises HttpException. The
     * message is the code followed directly by the status text.
     */
    protected Result parseResponse(Type returnType, byte[] packet) throws HttpException {
        if (packet == null) {
            throw new HttpException("后台返回的信息为NULL!");
        }

        ApiResponse response = parsePacket(packet);

        if (response == null) {
            throw new HttpException("后台返回的信息为空(非null)");
        }

        ResponseStatus status = response.getStatus();

        // 65536 is the success status code
        if (status.getCode() != 65536) {
            throw new HttpException(status.getCode() + status.getMessage());
        }

        return parseJson(returnType, response.getContent());
    }
}
