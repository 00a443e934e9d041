package ftpserver;

import com.obdevo.tv.business.ftp.FTPServerService;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for SwiFTP's TcpListener (the library is not published): accepts control connections
 * on the service's socket and starts a SessionThread for each.
 */
public class SocketListener extends Thread {

    private final ServerSocket listenSocket;
    private final FTPServerService service;

    public SocketListener(ServerSocket listenSocket, FTPServerService service) {
        this.listenSocket = listenSocket;
        this.service = service;
    }

    @Override
    public void run() {
        try {
            while (true) {
                Socket client = listenSocket.accept();
                SessionThread session = new SessionThread(client);
                session.start();
                service.registerSession(session);
            }
        } catch (IOException e) {
            // the socket was closed: quit() or the service stopping
        }
    }

    public void quit() {
        try {
            listenSocket.close();
        } catch (IOException ignored) {
        }
    }
}
