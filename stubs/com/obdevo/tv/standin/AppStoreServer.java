// Stand-in for the vendor's resource and app-list server (an outside service that can't be had
// here): a small working replacement that speaks the app's protocol on the address it is given.
// A POST to .../<action>.action is unpacked with the project's PacketCodec and the shared
// ProtocolEncoder key, answered from <data folder>/<action>.json and wrapped as a signed
// ApiResponse with code 65536 (an action without a file gets code 404, a body that can't be
// unpacked HTTP 400). When the request carries "page" and the answer a "data" list, the list is
// paged: "offset" rows are skipped, then "page" rows are kept (-1 = all). A GET serves the data
// folder's files as they are (splash images, apks).
package com.obdevo.tv.standin;

import com.garlerix.protocol.ApiResponse;
import com.garlerix.protocol.PacketCodec;
import com.garlerix.protocol.ProtocolEncoder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.IOUtils;

public class AppStoreServer {

    private final HttpServer server;
    private final File dataDir;
    /** The actions asked for, in order. */
    public final List<String> actions = new CopyOnWriteArrayList<String>();

    public AppStoreServer(String host, int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = IOUtils.toByteArray(exchange.getRequestBody());
        if ("GET".equals(exchange.getRequestMethod())) {
            File file = new File(dataDir, path);
            reply(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        byte[] request = body.length > 4 ? PacketCodec.unpack(body, ProtocolEncoder.getKey()) : null;
        if (request == null || !path.endsWith(".action")) {
            reply(exchange, 400, new byte[0]);
            return;
        }
        String action = path.substring(path.lastIndexOf('/') + 1, path.length() - ".action".length());
        actions.add(action);
        File file = new File(dataDir, action + ".json");
        JsonObject status = new JsonObject();
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        if (file.isFile()) {
            JsonElement content = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            page(JsonParser.parseString(new String(request, StandardCharsets.UTF_8)), content);
            status.addProperty("code", 65536);
            status.addProperty("message", "ok");
            answer.addProperty("content", content.toString());
        } else {
            status.addProperty("code", 404);
            status.addProperty("message", "no data for " + action);
        }
        reply(exchange, 200, ApiResponse.fromJson2(answer.toString()).encode(ProtocolEncoder.getKey())
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void page(JsonElement request, JsonElement content) {
        if (!request.isJsonObject() || !request.getAsJsonObject().has("page") || !content.isJsonObject()
                || !content.getAsJsonObject().has("data")) {
            return;
        }
        int page = request.getAsJsonObject().get("page").getAsInt();
        int offset = request.getAsJsonObject().has("offset") ? request.getAsJsonObject().get("offset").getAsInt() : 0;
        JsonArray rows = content.getAsJsonObject().getAsJsonArray("data");
        JsonArray kept = new JsonArray();
        for (int i = Math.max(offset, 0); i < rows.size() && (page < 0 || kept.size() < page); i++) {
            kept.add(rows.get(i));
        }
        content.getAsJsonObject().add("data", kept);
    }

    private static void reply(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
