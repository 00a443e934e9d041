/*
 * Singleton local HTTP server that answers /smb requests by delegating to SmbManager. start
 * launches a ServerThread that binds and starts the HttpServer, and takes a Wi-Fi lock; stop
 * interrupts that thread, shuts down and clears the HttpServer and drops the lock; restart runs
 * the two in that order. handle answers each request and closes both streams in a finally block.
 */
package com.obdevo.tv.business.server;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.obdevo.pushsdk.net.http.HttpRequest;
import com.obdevo.pushsdk.net.http.HttpResponse;
import com.obdevo.pushsdk.net.http.HttpServer;
import com.obdevo.pushsdk.net.http.RequestHandler;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.NetworkUtils;

public class SmbHttpServer implements RequestHandler {

	private static SmbHttpServer instance = new SmbHttpServer();

	public static SmbHttpServer getInstance() {
		return instance;
	}

	/**
	 * Non-null once a thread has been launched; start launches no other until stop clears it.
	 */
	private ServerThread serverThread;

	/**
	 * One HttpServer kept across restarts; stop clears it rather than replacing it.
	 */
	private HttpServer pending = new HttpServer();
	private int port = 57888;
	/**
	 * Set by ServerThread after a successful bind and start; stop does not clear it.
	 */
	boolean finished;

	public String getBaseUrl() {
		String baseUrl = "http://";
		baseUrl += "127.0.0.1";
		baseUrl += ":";
		// Uses the port the first connector actually bound, which can differ from 57888 after
		// ServerThread's retries.
		baseUrl += pending.getConnector(0).getPort();// http
		return baseUrl;
	}

	public HttpServer getPending() {
		return pending;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public synchronized void stop() {
		try {
			if (serverThread != null) {
				serverThread.interrupt();
				serverThread = null;
			}

			HttpServer pending = getPending();
			pending.stop();
			pending.closeConnections();
			pending.clear();
			releaseWifiLock();
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

	/**
	 * Returns true only when a new thread was launched; binding happens later on that thread, so
	 * true does not mean the server is listening.
	 */
	public synchronized boolean start() {
		boolean success = false;
		if (serverThread == null) {
			serverThread = new ServerThread(this);
			serverThread.start(); // off we go in another thread
			acquireWifiLock();
			success = true;
		}
		return success;
	}

	/**
	 * Shared static lock, null whenever not held, so each acquire after a release creates a fresh
	 * one.
	 */
	private static WifiManager.WifiLock wifiLock = null;

	public synchronized void restart() {
		stop();
		start();
	}

	@Override
	public void handle(HttpRequest request) {

		HttpResponse response = null;

		try {
			String uri = request.getUri();
			Log.e("Server", "request " + uri);
			// Only URIs beginning with /smb are served; any other URI gets the unsupported reply.
			if (uri.startsWith("/smb")) {
				response = SmbManager.getInstance().createSmbRequest(uri);
				if (response == null) {
					request.sendError();
				} else {
					request.send(response);
				}
			} else {
				request.sendUnsupported();
			}
		} catch (Throwable ioe) {
			// Any Throwable, including one thrown while sending, gets an error reply and is
			// reported.
			request.sendError();
			ErrorReporter.reportIfEnabled(ioe);
		} finally {
			// If closing the response stream throws, the request stream is left open.
			try {
				if (response != null && response.getStream() != null) {
					response.getStream().close();
				}
				if (request.getStream() != null) {
					request.getStream().close();
				}
			} catch (Exception e) {
				ErrorReporter.reportIfEnabled(e);
			}
		}

	}

	private synchronized void acquireWifiLock() {
		try {
			// Without a Wi-Fi connection no lock is taken.
			if (!NetworkUtils.isWifiConnected()) {
				return;
			}

			if (wifiLock == null) {
				wifiLock = ((WifiManager) GlobalApplication.instance
						.getSystemService(Context.WIFI_SERVICE))
						.createWifiLock("xb_http_smb");
				// Not reference counted, so one release frees it however many times it was
				// acquired.
				wifiLock.setReferenceCounted(false);
			}

			wifiLock.acquire();
		} catch (Throwable e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

	private synchronized void releaseWifiLock() {

		try {
			if (wifiLock != null) {
				wifiLock.release();
				wifiLock = null;
			}
		} catch (Throwable e) {
			ErrorReporter.reportIfEnabled(e);
		}

	}

}
