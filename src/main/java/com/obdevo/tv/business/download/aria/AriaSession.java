package com.obdevo.tv.business.download.aria;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.business.download.aria.item.GlobalOptions;
import com.obdevo.tv.business.download.aria.item.Status;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Client of the aria2 daemon the app starts: JSON-RPC 2.0 over HTTP POST on loopback, default
 * port, no secret. Every call throws on a transport failure, and AriaException on an RPC error.
 */
public class AriaSession {

    private static final String RPC_URL = "http://127.0.0.1:6800/jsonrpc";

    private final Gson gson = new Gson();

    private JsonElement call(String method, Object... params) throws IOException {
        JsonObject request = new JsonObject();
        request.addProperty("jsonrpc", "2.0");
        request.addProperty("id", "xb");
        request.addProperty("method", method);
        request.add("params", gson.toJsonTree(params));

        HttpURLConnection conn = (HttpURLConnection) new URL(RPC_URL).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(request.toString().getBytes("UTF-8"));
            out.close();
            // aria2 answers an RPC error with status 400 and the error in the body
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            JsonObject response = JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            in.close();
            if (response.has("error")) {
                throw new AriaException(response.getAsJsonObject("error").get("message").getAsString());
            }
            return response.get("result");
        } finally {
            conn.disconnect();
        }
    }

    private List<Status> callForTasks(String method, Object... params) throws IOException {
        return gson.fromJson(call(method, params), new TypeToken<List<Status>>() {
        }.getType());
    }

    public String getVersion() throws IOException {
        return call("aria2.getVersion").getAsJsonObject().get("version").getAsString();
    }

    public void addUri(UriList uris) throws IOException {
        call("aria2.addUri", (Object) uris.getUris());
    }

    public void addTorrent(byte[] torrent) throws IOException {
        call("aria2.addTorrent", Base64.encodeToString(torrent, Base64.NO_WRAP));
    }

    public void addMetalink(byte[] metalink) throws IOException {
        call("aria2.addMetalink", Base64.encodeToString(metalink, Base64.NO_WRAP));
    }

    public List<Status> getActiveTasks() throws IOException {
        return callForTasks("aria2.tellActive");
    }

    public List<Status> getWaitingTasks(int offset, int num) throws IOException {
        return callForTasks("aria2.tellWaiting", offset, num);
    }

    public List<Status> getStoppedTasks(int offset, int num) throws IOException {
        return callForTasks("aria2.tellStopped", offset, num);
    }

    public GlobalOptions getGlobalOptions() throws IOException {
        return gson.fromJson(call("aria2.getGlobalOption"), GlobalOptions.class);
    }

    public void updateOptions(GlobalOptions options) throws IOException {
        call("aria2.changeGlobalOption", options);
    }

    public void pause(String gid) throws IOException {
        call("aria2.pause", gid);
    }

    /**
     * Resumes a paused task; aria2 has no "stop" method, the Start button means unpause.
     */
    public void stop(String gid) throws IOException {
        call("aria2.unpause", gid);
    }

    public void remove(String gid) throws IOException {
        call("aria2.remove", gid);
    }

    public void forceRemove(String gid) throws IOException {
        call("aria2.forceRemove", gid);
    }

    public void removeResult(String gid) throws IOException {
        call("aria2.removeDownloadResult", gid);
    }
}
