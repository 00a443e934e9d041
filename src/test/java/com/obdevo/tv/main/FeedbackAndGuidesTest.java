package com.obdevo.tv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.cddata.CdKeyBean;
import com.obdevo.tv.business.resdata.CdKeyBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.AriaDownActivity;
import com.obdevo.tv.view.DownloadGuideActivity;
import com.obdevo.tv.view.FeedbackActivity;
import com.obdevo.tv.view.MainActivity;
import com.obdevo.tv.view.MoreActivity;
import com.obdevo.tv.view.SettingActivity;
import com.obdevo.tv.view.VideoGuideActivity;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAndGuidesTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.release();
    }

    @Test
    public void feedbackIsConfirmedAndRemembered() {
        Prefs.put("s_feedback_app", false);
        Activity feedback = Screens.keep(Robolectric.buildActivity(FeedbackActivity.class).setup().get());
        assertTrue(feedback.findViewById(R.id.unnessary).isShown());
        assertFalse(feedback.findViewById(R.id.done).isShown());
        feedback.findViewById(R.id.too_little).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getConfirmButton().performClick();
        assertFalse(dialog.isShowing());
        assertTrue(feedback.findViewById(R.id.done).isShown());
        assertFalse(feedback.findViewById(R.id.too_little).isShown());
        Activity again = Screens.keep(Robolectric.buildActivity(FeedbackActivity.class).setup().get());
        assertTrue(again.findViewById(R.id.done).isShown());
        assertFalse(again.findViewById(R.id.unnessary).isShown());
    }

    @Test
    public void downloadGuideShowsFourPagesWithImagesFromTheKeyValueUrls() throws Exception {
        final List<String> asked = new CopyOnWriteArrayList<String>();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] image = png.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        Field field = CdKeyBusiness.class.getDeclaredField("cdKeyBean");
        field.setAccessible(true);
        Object saved = field.get(CdKeyBusiness.getInstance());
        try {
            CdKeyBean keys = new CdKeyBean();
            keys.urls = new CdKeyBean.KeyValuePair[5];
            for (int i = 0; i < 5; i++) {
                keys.urls[i] = new CdKeyBean.KeyValuePair();
                keys.urls[i].key = i == 4 ? "aria_server_url" : "aria_guide_url" + (i + 1);
                keys.urls[i].value = "http://127.0.0.1:" + server.getAddress().getPort() + (i == 4 ? "/" : "/guide" + (i + 1) + ".png");
            }
            field.set(CdKeyBusiness.getInstance(), keys);
            Activity guide = Screens.keep(Robolectric.buildActivity(DownloadGuideActivity.class).setup().get());
            ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
            assertEquals(4, pager.getAdapter().getCount());
            // Pages are added at index 0, so the first page is the pager's last child.
            TextView desc = (TextView) pager.getChildAt(pager.getChildCount() - 1)
                    .findViewById(R.id.download_guide_item_desc);
            assertEquals(guide.getString(R.string.aria_download_guide_desc1) + keys.urls[4].value,
                    desc.getText().toString());
            pager.setCurrentItem(3, false);
            Screens.await(new Callable<Boolean>() {
                public Boolean call() {
                    return asked.contains("/guide1.png") && asked.contains("/guide4.png");
                }
            });
        } finally {
            field.set(CdKeyBusiness.getInstance(), saved);
            server.stop(0);
        }
    }

    @Test
    public void videoGuideShowsModelWifiAndAddress() throws Exception {
        Context app = GlobalApplication.instance;
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(wifi).setExtraInfo("\"HomeNet\"");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifiManager).setConnectionInfo(info);
        Activity guide = Screens.keep(Robolectric.buildActivity(VideoGuideActivity.class).setup().get());
        assertEquals(Build.MODEL, ((TextView) guide.findViewById(R.id.model_name)).getText().toString());
        assertTrue(guide.findViewById(R.id.wifi_title).isShown());
        assertEquals("HomeNet", ((TextView) guide.findViewById(R.id.wifi_name)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) guide.findViewById(R.id.device_id)).getText().toString());
    }

    @Test
    public void moreScreenOpensSettingsAndDownloads() {
        MoreActivity more = Screens.keep(Robolectric.buildActivity(MoreActivity.class).setup().get());
        more.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.down).performClick();
        assertEquals(AriaDownActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertTrue(more.isFinishing());
    }
}
