package d;

import android.os.Handler;

import ftpserver.StatusNotifier;

/**
 * SwiFTP's UiUpdater under its shrunk name; hands on to ftpserver.StatusNotifier.
 */
public class ao {
    public static void a(Handler client) { StatusNotifier.registerClient(client); }

    public static void b(Handler client) { StatusNotifier.unregisterClient(client); }
}
