/*
 * Background thread that binds SmbHttpServer's HttpServer to a loopback port, stepping upward past
 * ports that fail, then installs the server as request handler and starts it.
 */
package com.obdevo.tv.business.server;

import com.obdevo.pushsdk.net.http.HttpServer;
import com.obdevo.pushsdk.net.util.AddressUtils;
import com.obdevo.tv.util.ErrorReporter;

class ServerThread extends Thread {
	private final SmbHttpServer server;

	ServerThread(SmbHttpServer server) {
		this.server = server;
	}

	public void run() {
		super.run();

		try {
			int port = server.getPort();
			HttpServer pending = server.getPending();
			AddressUtils.setBindAddress("127.0.0.1");
			int i = 0;

			// try following ports, give up after 100 failed attempts
			while (!pending.bind(port)) {
				// Starting from 57888, ports up to 57988 are tried, 101 binds in all, before
				// giving up with finished left false.
				if (100 < ++i) {
					return;
				}
				// The advanced port is stored on the server, so a later start begins from it.
				server.setPort(++port);
				port = server.getPort();
			}

			pending.setHandler(server);

			pending.start();

			server.finished = true;

		} catch (Exception e) {
			// A failure tears down the server and its Wi-Fi lock.
			server.stop();
			ErrorReporter.reportIfEnabled(e);
		}
	}
}
