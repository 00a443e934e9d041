package com.obdevo.tv.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.obdevo.tv.business.ftp.FTPServerService;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.view.RemoteActivity;
import com.obdevo.tv.view.VolumeActivity;
import com.obdevo.tv.view.model.FileUtils;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote screen (volume list → remote button) and the FTP server it starts. The device's
 * Wi-Fi address is set to 127.0.0.1, so the client and the URL stay on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteFtpTest {

    private Application app;
    private ServiceController<FTPServerService> service;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CacheCleaner.clearCache();
        FileUtils.setCurrentDirectory(null);   // no volume chosen yet
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        WifiManager wifi = app.getSystemService(WifiManager.class);
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_ENABLED);
        shadowOf(wifi).setConnectionInfo(info);
        NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, net);
        shadowOf(cm).setActiveNetworkInfo(net);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // The bus outlives the test: paused screens leave it.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remoteButtonStartsAndStopsServerAndShowsUrl() throws Exception {
        RemoteActivity remote = openRemote();
        TextView button = remote.findViewById(R.id.start_stop_button_text);
        TextView url = remote.findViewById(R.id.ip_address);
        View icon = remote.findViewById(R.id.title_remote);
        assertEquals("Start server", button.getText().toString());

        remote.findViewById(R.id.start_stop_button).performClick();
        startService(shadowOf(app).getNextStartedService());
        for (int i = 0; i < 100 && url.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ftp://127.0.0.1:" + FTPServerService.getPort(), url.getText().toString());
        assertEquals("Stop server", button.getText().toString());
        assertEquals(View.VISIBLE, icon.getVisibility());

        remote.findViewById(R.id.start_stop_button).performClick();
        assertEquals(FTPServerService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        service = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start server", button.getText().toString());
        assertEquals(View.INVISIBLE, url.getVisibility());
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void remoteScreenServesTheChosenVolume() throws Exception {
        RemoteActivity remote = openRemote();   // the first volume: not the primary storage
        File chosen = FileUtils.getDefaultDirectory();
        assertFalse(chosen.equals(Environment.getExternalStorageDirectory()));
        Files.write(new File(chosen, "usb.txt").toPath(), new byte[1]);
        remote.findViewById(R.id.start_stop_button).performClick();
        startService(shadowOf(app).getNextStartedService());

        FTPClient ftp = new FTPClient();
        ftp.connect("127.0.0.1", FTPServerService.getPort());
        assertTrue(ftp.login("anonymous", "guest"));
        ftp.enterLocalPassiveMode();
        assertTrue(hasFile(ftp.listFiles("/"), "usb.txt"));
        ftp.disconnect();
    }

    @Test
    public void withoutNetworkShowsHintAndOpensWifiSettings() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RemoteActivity remote = openRemote();
        assertEquals("No network connection",
                ((TextView) remote.findViewById(R.id.start_stop_button_text)).getText().toString());

        remote.findViewById(R.id.start_stop_button).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(remote).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void serverServesChrootToAnonymousClient() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        Files.write(new File(root, "a.txt").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        startService(new Intent(app, FTPServerService.class));

        FTPClient ftp = new FTPClient();
        ftp.connect("127.0.0.1", FTPServerService.getPort());
        assertTrue(ftp.login("anonymous", "guest"));
        ftp.enterLocalPassiveMode();
        ftp.setFileType(FTP.BINARY_FILE_TYPE);

        FTPFile[] files = ftp.listFiles("/");
        assertTrue(hasFile(files, "a.txt"));
        ByteArrayOutputStream down = new ByteArrayOutputStream();
        assertTrue(ftp.retrieveFile("a.txt", down));
        assertEquals("hello", down.toString("UTF-8"));

        byte[] upload = new byte[200000];
        upload[12345] = 7;
        assertTrue(ftp.storeFile("up.bin", new ByteArrayInputStream(upload)));
        assertArrayEquals(upload, Files.readAllBytes(new File(root, "up.bin").toPath()));

        assertTrue(ftp.makeDirectory("dir"));
        assertTrue(ftp.rename("up.bin", "dir/moved.bin"));
        assertTrue(new File(root, "dir/moved.bin").isFile());
        assertFalse(ftp.removeDirectory("dir"));
        assertTrue(ftp.deleteFile("dir/moved.bin"));
        assertTrue(ftp.removeDirectory("dir"));
        assertFalse(new File(root, "dir").exists());
        assertFalse(ftp.retrieveFile("../../etc/passwd", new ByteArrayOutputStream()));
        ftp.logout();
        ftp.disconnect();
    }

    @Test
    public void unmountingChrootStorageStopsServer() throws Exception {
        startService(new Intent(app, FTPServerService.class));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///mnt/usb_other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStoppedService());

        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED,
                Uri.fromFile(Environment.getExternalStorageDirectory())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FTPServerService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The volume list → a volume's remote button. */
    private RemoteActivity openRemote() throws Exception {
        screens.add(Robolectric.buildActivity(VolumeActivity.class).setup());
        VolumeActivity volumes = (VolumeActivity) screens.get(0).get();
        for (int i = 0; i < 100 && volumes.findViewById(R.id.remote_btn) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        volumes.findViewById(R.id.remote_btn).performClick();
        screens.add(Robolectric.buildActivity(RemoteActivity.class,
                shadowOf(volumes).getNextStartedActivity()).setup());
        RemoteActivity remote = (RemoteActivity) screens.get(1).get();
        shadowOf(app).clearStartedServices();
        return remote;
    }

    /** Runs the service as the system would for the recorded start, and waits until it listens. */
    private void startService(Intent intent) throws Exception {
        assertEquals(FTPServerService.class.getName(), intent.getComponent().getClassName());
        service = Robolectric.buildService(FTPServerService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 100 && shadowOf(service.get()).getLastForegroundNotification() == null; i++) {
            Thread.sleep(100);
        }
        assertTrue(FTPServerService.isServerRunning());
    }

    private static boolean hasFile(FTPFile[] files, String name) {
        for (FTPFile file : files) {
            if (file.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
