package ftpserver;

import com.obdevo.tv.business.ftp.FTPServerService;

/**
 * Plain stand-in for SwiFTP's ProxyConnector, the vendor's relay service (not available); the
 * app never enables the proxy, so it does nothing.
 */
public class ProxyConnector extends Thread {

    public ProxyConnector(FTPServerService service) {
    }

    public void quit() {
    }
}
