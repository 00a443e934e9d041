package ftpserver;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SwiFTP's UiUpdater (the library is not published): sends message 0 to each
 * registered Handler when the server state changes.
 */
public class StatusNotifier {

    private static final List<Handler> clients = new ArrayList<Handler>();

    public static synchronized void registerClient(Handler client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    public static synchronized void unregisterClient(Handler client) {
        clients.remove(client);
    }

    public static synchronized void notifyClients() {
        for (Handler client : clients) {
            client.sendEmptyMessage(0);
        }
    }
}
