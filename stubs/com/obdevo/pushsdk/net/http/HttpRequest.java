package com.obdevo.pushsdk.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the push SDK's HTTP request (SDK not available): one GET or HEAD on a connection.
 * send writes the whole answer before returning, honours "Range: bytes=" with 206 and closes the
 * connection afterwards.
 */
public class HttpRequest {

    private final Socket socket;
    private final String method;
    private final String uri;
    private final String range;

    private HttpRequest(Socket socket, String method, String uri, String range) {
        this.socket = socket;
        this.method = method;
        this.uri = uri;
        this.range = range;
    }

    /**
     * Reads the request line and headers; null when the client sent nothing.
     */
    static HttpRequest read(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return null;
        }
        String range = null;
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            if (line.toLowerCase(Locale.US).startsWith("range:")) {
                range = line.substring(6).trim();
            }
        }
        String[] parts = requestLine.split(" ");
        return new HttpRequest(socket, parts[0], parts.length > 1 ? parts[1] : "/", range);
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return c == -1 && line.length() == 0 ? null : line.toString();
    }

    /**
     * The raw (still encoded) path of the request.
     */
    public String getUri() {
        return uri;
    }

    public InputStream getStream() throws IOException {
        return socket.getInputStream();
    }

    public void send(HttpResponse response) throws IOException {
        long length = response.contentLength;
        long start = 0;
        long end = length - 1;
        int status = response.statusCode;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split(",")[0].trim().split("-", 2);
            if (bounds[0].isEmpty()) {
                start = Math.max(0, length - Long.parseLong(bounds[1].trim()));
            } else {
                start = Long.parseLong(bounds[0].trim());
                if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                    end = Math.min(end, Long.parseLong(bounds[1].trim()));
                }
            }
            if (start > end) {
                writeHead("416 Range Not Satisfiable", "Content-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\n");
                return;
            }
            status = 206;
        }
        String head = "Content-Type: " + response.contentType + "\r\nContent-Length: "
                + (end - start + 1) + "\r\nAccept-Ranges: bytes\r\n";
        if (status == 206) {
            head += "Content-Range: bytes " + start + "-" + end + "/" + length + "\r\n";
        }
        writeHead(status == 206 ? "206 Partial Content" : status + " OK", head);
        if (!"HEAD".equals(method)) {
            InputStream body = response.getStream();
            OutputStream out = socket.getOutputStream();
            for (long skipped = 0; skipped < start; ) {
                long n = body.skip(start - skipped);
                if (n <= 0) {
                    throw new IOException("cannot skip to " + start);
                }
                skipped += n;
            }
            byte[] buffer = new byte[64 * 1024];
            long left = end - start + 1;
            int n;
            while (left > 0 && (n = body.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                out.write(buffer, 0, n);
                left -= n;
            }
            out.flush();
        }
    }

    public void sendError() {
        sendQuietly("500 Internal Server Error");
    }

    public void sendUnsupported() {
        sendQuietly("501 Not Implemented");
    }

    private void sendQuietly(String status) {
        try {
            writeHead(status, "Content-Length: 0\r\n");
        } catch (IOException ignored) {
        }
    }

    private void writeHead(String status, String headers) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\n" + headers + "Connection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
