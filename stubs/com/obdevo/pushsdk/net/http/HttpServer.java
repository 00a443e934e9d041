package com.obdevo.pushsdk.net.http;

import com.obdevo.pushsdk.net.util.AddressUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push SDK's small HTTP server (SDK not available): listens on
 * AddressUtils' address, reads each request on its own thread and hands it to the handler.
 * After stop, closeConnections and clear it can be bound and started again.
 */
public class HttpServer {

    private ServerSocket serverSocket;
    private RequestHandler handler;
    private final List<Socket> connections = new ArrayList<Socket>();

    /**
     * False when the port cannot be bound.
     */
    public boolean bind(int port) {
        try {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(AddressUtils.getBindAddress(), port));
            serverSocket = socket;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void setHandler(RequestHandler handler) {
        this.handler = handler;
    }

    /**
     * Accepts connections on a daemon thread and returns at once.
     */
    public void start() {
        final ServerSocket socket = serverSocket;
        final RequestHandler requestHandler = handler;
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    synchronized (connections) {
                        connections.add(client);
                    }
                    Thread worker = new Thread(() -> serve(client, requestHandler), "HttpServer-conn");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "HttpServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serve(Socket client, RequestHandler requestHandler) {
        try {
            HttpRequest request = HttpRequest.read(client);
            if (request != null) {
                requestHandler.handle(request);
            }
        } catch (IOException ignored) {
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
            synchronized (connections) {
                connections.remove(client);
            }
        }
    }

    /**
     * Connector 0 is the server itself; its port is the bound one.
     */
    public HttpServer getConnector(int index) {
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    public void closeConnections() {
        synchronized (connections) {
            for (Socket socket : connections) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            connections.clear();
        }
    }

    public void clear() {
        serverSocket = null;
        handler = null;
    }
}
