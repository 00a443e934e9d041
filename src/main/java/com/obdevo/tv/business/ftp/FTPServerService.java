/*
 * Runs an FTP server as an Android service. onStart spawns one static server thread that executes
 * run(), which reads the port, binds a listening socket (stepping through at most ten ports),
 * takes Wi-Fi and wake locks, shows a foreground notification, then loops once a second restarting
 * the SocketListener thread and, when enabled, the ProxyConnector thread. onDestroy sets
 * stopRequested and interrupts that thread, which leaves the loop, stops each registered
 * SessionThread, quits its helper threads and releases its locks. Session threads arrive through
 * registerSession, which shares the sessions list with closeSessions under the service's own
 * monitor.
 */
package com.obdevo.tv.business.ftp;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.StateEvent;
import com.obdevo.tv.business.event.SwitchState;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.NetworkUtils;
import com.obdevo.tv.view.MainActivity;

import ftpserver.FtpDefaults;
import ftpserver.FtpGlobals;
import ftpserver.FtpLogger;
import ftpserver.FtpUtil;
import ftpserver.ProxyConnector;
import ftpserver.SessionThread;
import ftpserver.SocketListener;
import ftpserver.StatusNotifier;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FTPServerService extends Service implements Runnable {
	
	/**
	 * Gates the socket-listener path in run(); loadSettings always sets it to true.
	 */
	protected static boolean wifiLockEnabled = false;
	
	/**
	 * Gates the ProxyConnector supervision and its restart backoff in run(); loadSettings sets it
	 * to false.
	 */
	protected static boolean proxyEnabled =  false;

	/**
	 * Port the server listens on.
	 */
	protected static int portNum;

	/**
	 * Tells whether the FTP server is currently alive.
	 */
	protected static Thread serverThread = null;
	
	/**
	 * Usual logger.
	 */
	protected static FtpLogger log = new FtpLogger(FTPServerService.class.getName());
	
	/**
	 * WiFi lock that we hold.
	 */
	protected static WifiManager.WifiLock wifiLock = null;
	
	/**
	 * Opened in loadSettings from the preference file named by FtpDefaults; portNum is the only
	 * key read from it here.
	 */
	private static SharedPreferences prefs = null;
	
	/**
	 * Should the server continue to run?
	 */
	protected boolean stopRequested = false;

	/**
	 * Bound in openSocket and passed to every SocketListener that run() creates; onDestroy closes
	 * it after asking the server thread to stop.
	 */
	protected ServerSocket listenSocket;

	/**
	 * Accepts connections on listenSocket; run() joins and replaces it whenever the previous
	 * thread is no longer alive.
	 */
	private SocketListener wifiListener = null;

	private ProxyConnector proxyConnector = null;

	protected static List<String> pendingNames = new ArrayList<String>();
	
	/**
	 * Both live and finished session threads; every access in this class is inside
	 * synchronized(this), in registerSession and closeSessions.
	 */
	private List<SessionThread> sessions = new ArrayList<SessionThread>();

	/**
	 * Created lazily and not reference-counted, so a single release undoes any number of acquires.
	 */
	PowerManager.WakeLock wakeLock;

	protected static boolean fullWakeLock;

	/**
	 * Recent log lines kept in a static list shared across instances; addLogLine trims them to
	 * FtpDefaults.getMaxUiLogLines(), not to maxLogLines.
	 */
	protected static List<String> logLines = new ArrayList<String>();
	protected static int maxLogLines = FtpDefaults.getMaxLogLines();

	protected FtpLogger log2 = new FtpLogger(getClass().getName());
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
	 */
	private final BroadcastReceiver mediaUnmountReceiver = new MediaUnmountReceiver(this);

	/**
	 * The level argument is ignored; the oldest lines are dropped from the front until the size
	 * fits the UI limit. With a limit of 3 and lines a, b, c, adding d leaves b, c, d.
	 */
	public static void addLogLine(int level, String line) {
		logLines.add(line);
		int neededLines = FtpDefaults.getMaxUiLogLines();
		while (logLines.size() > neededLines) {
			logLines.remove(0);
		}
	}

	public static void refreshStatus() {
		StatusNotifier.notifyClients();
	}
	
	/**
	 * Returning null makes this a started-only service that clients cannot bind to.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public static int getPort(){
		return portNum;
	}

	public static void logDebug(boolean dataChan, String text) {
	}

	/**
	 * Falls back to the default port when the key is absent or stored as 0, then fixes the three
	 * flags to constant values; it never returns false.
	 */
	private boolean loadSettings() {
		log2.log(3, "Loading settings");
		prefs = getSharedPreferences(FtpDefaults.getPrefsName(),
				FtpDefaults.getPrefsMode());
		int port = prefs.getInt("portNum", FtpDefaults.defaultPort);
		if (port == 0) {
			port = FtpDefaults.defaultPort;
		}
		portNum = port;
		log2.log(3, "Using port " + port);
		
		proxyEnabled = false;

		wifiLockEnabled =  true;

		fullWakeLock = false;

		return true;
	}

	/**
	 * Address reuse is set before bind so a port left in TIME_WAIT by an earlier run can be bound
	 * again. On a bind failure the socket is closed before rethrowing, so tryOpenPort can move on
	 * without leaving an open socket behind.
	 */
	void openSocket() throws IOException {
		listenSocket = new ServerSocket();
		try {
			listenSocket.setReuseAddress(true);
			listenSocket.bind(new InetSocketAddress(portNum));
		} catch (IOException e) {
			listenSocket.close();
			throw e;
		}
	}

	/**
	 * Puts the service in the foreground with an ongoing notification whose content text is the
	 * current FTP URL. Tapping it opens MainActivity with the extra TAB set to 2.
	 */
	private void showNotification() {
		CharSequence text = getString(R.string.notif_server_starting);
		long currentTimeMillis = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.notification,
				text, currentTimeMillis);

		text = getString(R.string.notif_title);
		Context context = getApplicationContext();
		CharSequence contentText = getFtpUrl();
		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.putExtra("TAB", 2);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(context, text, contentText,
				contentIntent);
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		startForeground(123453, notification);
		
		log2.debug("Notication setup done");
	}
	
	public static String getFtpUrl(){
		String ftpUrl = "";
		String ipAdd = NetworkUtils.getLocalIpAddress();
		if(!TextUtils.isEmpty(ipAdd)){
			String port = ":" + getPort();
			ftpUrl = "ftp://" + ipAdd + (getPort() == 21 ? "" : port);
		}
		return ftpUrl;
	}

	private void hideNotification() {
		stopForeground(true);

		log2.debug("Cleared notification");
	}

	/**
	 * Turns an openSocket failure into false so the retry loop in run() can try the next port.
	 */
	private boolean tryOpenPort() {
		try {
			openSocket();
			return true;
		} catch (IOException e) {
			log2.log(5, "Error opening port, check your network connection.");
			return false;
		}
	}

	@Override
	public void onCreate() {
		log2.log(3, "SwiFTP server created");
		
		// Sets the application context only when FtpGlobals has none yet, so the first context
		// stored is kept.
		if (null == FtpGlobals.getContext()) {
            Context context = getApplicationContext();
            if(context != null) {
            	FtpGlobals.setContext(context);
            }
        }

		// Register media-unmounted receiver
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		intentFilter.addDataScheme("file");
		registerReceiver(mediaUnmountReceiver, intentFilter);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// Clears a stop flag that an earlier onDestroy may have left set on this instance.
		stopRequested = false;

		// Waits for an earlier server thread to be cleared by onDestroy. It checks up to 11 times,
		// one second apart (about 10 seconds), then returns without starting a new thread.
		int tries = 10;
		while (serverThread != null) {
			log2.log(5, "Won't start, server thread exists");
			if (tries <= 0) {
				log2.log(6, "Server thread already exists");
				return;
			} else {
				tries--;
				FtpUtil.sleepQuietly(1000L);
			}
		}

		log2.log(3, "Creating server thread");
		// serverThread is static, so the guard above applies across service instances, not just
		// this one.
		serverThread = new Thread(this);
		serverThread.start(); // Thread calls run()
	}

	@Override
	public void onDestroy() {
		log2.log(4, "onDestroy() Stopping server");
		stopRequested = true;
		if (serverThread == null) {
			log2.log(5, "Stopping with null serverThread");
			return;
		} else {
			// The interrupt ends run()'s one-second sleep, so the loop re-checks stopRequested
			// right away.
			serverThread.interrupt();
			try {
				serverThread.join(10000); // wait 10 sec for server thread to
											// finish
			} catch (InterruptedException e) {
			}
			// serverThread is cleared only after a successful join. If the thread is still alive,
			// the field stays set and a later onStart keeps waiting on it.
			if (serverThread.isAlive()) {
				log2.log(5, "Server thread failed to exit");
				// it may still exit eventually if we just leave the
				// stopRequested flag set
			} else {
				log2.debug("serverThread join()ed ok");
				serverThread = null;
			}
		}
		try {
			if (listenSocket != null) {
				log2.log(4, "Closing listenSocket");
				listenSocket.close();
			}
		} catch (IOException e) {
		}
		StatusNotifier.notifyClients();
		// The Wi-Fi lock is released here as well as at the end of run(), because the join above
		// may time out before the thread gets there.
		if (wifiLock != null) {
			wifiLock.release();
			wifiLock = null;
		}
		hideNotification();
		unregisterReceiver(mediaUnmountReceiver);
		log2.debug("FTPServerService.onDestroy() finished");
	}

	/**
	 * Order matters: settings must load before the socket binds to portNum, and the socket must be
	 * open before any SocketListener is built on it.
	 */
	@Override
	public void run() {
		StatusNotifier.notifyClients();

		log2.log(3, "Server thread running");

		if (!loadSettings()) {
			stopServer();
			return;
		}

		if (wifiLockEnabled) {

			int tries = 0;
			// try up to 10 ports, moving to the next one after each failure
			while (!tryOpenPort() && ++tries < 10) {
				portNum++;
			}
			// For a stored port P, ports P through P+9 are tried. tries reaches 10 only when all
			// ten attempts fail; success on the tenth attempt leaves it at 9.
			if (tries >= 10) {
				stopServer();
				return;
			}

			acquireWifiLock();
		}

		// The wake lock is taken whatever the Wi-Fi setting is, and is released at the end of
		// run() or in stopServer.
		acquireWakeLock();

		log2.log(4, "SwiFTP server ready");

		// State for the proxy restart backoff: the time of the last spawn, and the number of
		// crashes that came soon after a spawn.
		long sessionThreadFailTime = 0;
		int sessionThreadFailCount = 0;

		showNotification();

		StatusNotifier.notifyClients();

		while (!stopRequested) {

			if (wifiLockEnabled) {
				// if wifiListener is set, check if it's ready (non-null), else
				// start it
				if (wifiListener != null && !wifiListener.isAlive()) {
					// thread must have crashed or terminated
					log2.log(3, "Joining crashed wifiListener thread");
					try {
						wifiListener.join();
					} catch (InterruptedException e) {
					}
					wifiListener = null;
				}
				if (wifiListener == null) {
					wifiListener = new SocketListener(listenSocket,
							this);
					wifiListener.start();
				}
			}
			
			if (proxyEnabled) {
				// if proxyConnector is set, check if it's ready (non-null), else
				// start it
				if (proxyConnector != null && !proxyConnector.isAlive()) {
					// thread must have crashed or terminated
					log2.log(3, "Joining crashed proxy connector");
					try {
						proxyConnector.join();
					} catch (InterruptedException e) {
					}
					proxyConnector = null;

					// count crashes that follow shortly after the last start
					if ((new Date()).getTime() - sessionThreadFailTime < 3000) {
						log2.log(3, "Incrementing proxy start failures");
						sessionThreadFailCount++;
					} else {
						// last crash was a long time ago, reset
						log2.log(3, "Resetting proxy start failures");
						sessionThreadFailCount = 0;
					}
				}
				if (proxyConnector == null) {
					long now = (new Date()).getTime();
					// After three quick crashes, restarts slow from every 5 seconds to every 30.
					// Example: a spawn at 0 s and a crash at 2 s count as one failure, and the
					// next spawn is allowed only after 5 s.
					boolean failsafeMode = (sessionThreadFailCount >= 3);
					if ((!failsafeMode && ((now - sessionThreadFailTime) > 5000))
							|| (now - sessionThreadFailTime) > 30000) {
						log2.log(3, "Spawning ProxyConnector");
						proxyConnector = new ProxyConnector(this);
						proxyConnector.start();
						sessionThreadFailTime = now;
					}
				}
			}

			try {
				// An interrupt only ends the sleep; the loop exits only through stopRequested.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				log2.log(3, "Thread interrupted");
			}
		}

		// stopRequested has been set
		closeSessions();
		if (proxyConnector != null) {
			proxyConnector.quit();
			proxyConnector = null;
		}
		if (wifiListener != null) {
			wifiListener.quit();
			wifiListener = null;
		}

		// run() does not clear serverThread here; only onDestroy does that, after a successful
		// join.
		stopRequested = false;

		log2.log(3, "Exiting cleanly, returning from run()");

		hideNotification();

		releaseWakeLock();
		releaseWifiLock();
	}

	/**
	 * Stops and cleans up every non-null session under the same monitor as registerSession; the
	 * entries stay in the list afterwards.
	 */
	private void closeSessions() {
		log2.info("Terminating " + sessions.size() + " session thread(s)");
		synchronized (this) {
			for (SessionThread session : sessions) {
				if (session != null) {
					session.stopSession();
					session.cleanup();
				}
			}
		}
	}

	/**
	 * Returns true whenever serverThread is set, even if that thread has already finished; whether
	 * it is alive only changes the log message.
	 */
	public static boolean isServerRunning() {
		if (serverThread == null) {
			log.log(3, "Server is not running (null serverThread)");
			return false;
		} else {
			if (serverThread.isAlive()) {
				log.log(3, "Server is alive");
			} else {
				log.log(3, "serverThread non-null but !isAlive()");
			}
			return true;
		}
	}

	/**
	 * Called from the server thread when startup fails. Asking the system to stop the service
	 * leads to onDestroy; before that happens, an OFF state event is posted and the locks and
	 * notification are released directly.
	 */
	public void stopServer() {
		Context context = getApplicationContext();
		Intent intent = new Intent(context, FTPServerService.class);
		context.stopService(intent);
		
		EventPoster.postEvent(new StateEvent(SwitchState.OFF));
		releaseWifiLock();
		releaseWakeLock();
		hideNotification();
	}

	/**
	 * Builds a partial wake lock unless fullWakeLock is set, which loadSettings leaves false; the
	 * lock object is reused while it is non-null.
	 */
	private void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if (fullWakeLock) {
				wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "SwiFTP");
			} else {
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"SwiFTP");
			}
			wakeLock.setReferenceCounted(false);
		}

		log2.debug("Acquiring wake lock");
		wakeLock.acquire();
	}

	private void releaseWakeLock() {
		log2.debug("Releasing wake lock");

		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
			log2.debug("Finished releasing wake lock");
		} else {
			log2.info("Couldn't release null wake lock");
		}
	}

	/**
	 * Follows the same non-reference-counted pattern as the wake lock. wifiLock is static, so it
	 * is shared by every service instance.
	 */
	private void acquireWifiLock() {
		log2.debug("Taking wifi lock");
		if (wifiLock == null) {
			WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			wifiLock = manager.createWifiLock("SwiFTP");
			wifiLock.setReferenceCounted(false);
		}
		wifiLock.acquire();
	}

	private void releaseWifiLock() {
		log2.debug("Releasing wifi lock");
		if (wifiLock != null) {
			wifiLock.release();
			wifiLock = null;
		}
	}

	/**
	 * Reaps finished sessions before adding the new one: each dead thread is joined, cleaned up
	 * and collected, then removed after the loop so the list is not changed while it is being
	 * iterated. A session whose join is interrupted stays in the list for a later call.
	 */
	public void registerSession(SessionThread session) {
		List<SessionThread> toRemove = new ArrayList<SessionThread>();
		synchronized (this) {
			Iterator<SessionThread> it = sessions.iterator();
			SessionThread delsession;
			while (it.hasNext()) {
				delsession = it.next();
				if (!delsession.isAlive()) {
					log2.log(3, "Cleaning up finished session...");
					try {
						delsession.join();
						log2.log(3, "Thread joined");
						toRemove.add(delsession);
						delsession.cleanup();
					} catch (InterruptedException e) {
						log2.log(3, "Interrupted while joining");
					}
				}
			}

			Iterator<SessionThread> removeIt = toRemove.iterator();
			while (removeIt.hasNext()) {
				delsession = removeIt.next();
				sessions.remove(delsession);
			}

			sessions.add(session);
		}
		log2.debug("Registered session thread");
	}

}
