package com.obdevo.tv.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbDeviceManager;
import com.obdevo.tv.db.RemoteDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.NetworkUtils;
import com.obdevo.tv.view.LanActivity;
import com.obdevo.tv.view.model.DeviceItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jcifs.Config;

/**
 * The LAN jobs against samba on loopback (see {@link Samba}).
 */
@RunWith(RobolectricTestRunner.class)
public class LanTest {

    @BeforeClass
    public static void startSamba() throws Exception {
        Samba.start();
        // AuthProbe sets jcifs up (500 ms per silent address); 100 ms keeps the 127.0.0.x walk short.
        Class.forName(AuthProbe.class.getName());
        Config.setProperty("jcifs.netbios.retryTimeout", "100");
    }

    @AfterClass
    public static void stopSamba() {
        Samba.stop();
    }

    /** The device's Wi-Fi address is 127.0.0.1, so the scan walks 127.0.0.x only. */
    @Before
    public void loopbackWifi() throws Exception {
        Context app = GlobalApplication.instance;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("127.0.0.1", NetworkUtils.getLocalIpAddress());
    }

    @Test
    public void scanShowsOpenAndLockedHostsAndRescans() throws Exception {
        LanActivity lan = openLanScreen();
        GridView grid = lan.findViewById(R.id.smb_area);

        Intent scan = new Intent(lan, BackgroundService.class).putExtra("action", 8);
        Robolectric.buildService(BackgroundService.class, scan).get().onStartCommand(scan, 0, 1);
        idle();
        assertEquals(View.VISIBLE, lan.findViewById(R.id.scanning).getVisibility());
        waitFor(() -> !SmbDeviceManager.getInstance().isScanning());
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() >= 3);

        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            DeviceItem item = (DeviceItem) grid.getAdapter().getItem(i);
            shown.add(item.mounted ? "add" : item.path + (item.removable ? " locked" : " open"));
        }
        assertEquals("[127.0.0.1 open, 127.0.0.2 locked, add]", shown.toString());
        assertEquals(2, RemoteDbHelper.getInstance().getDao(SmbDeviceBean.class).queryForAll().size());

        // Menu, then the popup's rescan entry: the scanned hosts go and a new scan is asked for.
        lan.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        PopupWindow popup = shadowOf(lan.getApplication()).getLatestPopupWindow();
        ListView menu = popup.getContentView().findViewById(R.id.menu_list);
        menu.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, lan.findViewById(R.id.scanning).getVisibility());
        waitFor(() -> SmbDeviceManager.getInstance().getDevices().isEmpty());
        Intent next = shadowOf(lan.getApplication()).getNextStartedService();
        assertEquals(8, next.getIntExtra("action", 0));
    }

    /**
     * The LAN screen as the main screen's LAN tile starts it (MainActivity.openCategory(Lan)).
     * Not through StartApp: MainActivity's ListEvent handler throws (updateTip is never bound).
     */
    static LanActivity openLanScreen() {
        LanActivity lan = Robolectric.buildActivity(LanActivity.class,
                new Intent(GlobalApplication.instance, LanActivity.class)).setup().get();
        idle();
        return lan;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, up to 60 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(100);
        }
        assertTrue("timed out", condition.call());
    }
}
