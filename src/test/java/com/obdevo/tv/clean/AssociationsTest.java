package com.obdevo.tv.clean;

import static com.obdevo.tv.clean.CleanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.StartApp;
import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.bean.app.RelateInfoBean;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.DownloadService;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.SettingActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AssociationsTest {

    HttpServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheCleaner.clearCache();
        java.lang.reflect.Field apps = AppManager.class.getDeclaredField("apps");
        apps.setAccessible(true);
        apps.set(AppManager.getInstance(), null);
        CommonDbHelper.getInstance().clearTable(AppInfoBean.class);
    }

    @After
    public void tearDown() {
        AppConfig.init();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void settingsClearSavedOpenWithChoices() throws Exception {
        RelateInfoBean choice = new RelateInfoBean();
        choice.setMime("video/mp4");
        choice.setScheme("file");
        choice.setPackageName("com.test.player");
        choice.setClassName("com.test.player.Play");
        CommonDbHelper.getInstance().getDao(RelateInfoBean.class).create(choice);

        Activity main = StartApp.launch(null);
        main.findViewById(R.id.more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        settings.findViewById(R.id.item_clear_relate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(0, CommonDbHelper.getInstance().getDao(RelateInfoBean.class).countOf());
        assertEquals(settings.getString(R.string.related_clear_success), ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void remoteControlTileFetchesAndInstallsTheHelperOnce() throws Exception {
        byte[] apk = EssentialTest.apk("com.wukongtv.wkhelper");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wk.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/wk.apk";
        EssentialTest.addApp("Remote helper", "com.wukongtv.wkhelper", url);
        // The menu chains five visible entries; the prompt takes the uninstall entry's place.
        AppConfig.uninstallEnabled = false;

        Activity main = StartApp.launch(null);
        View tile = main.findViewById(R.id.telecontroller);
        waitFor(tile::isShown);
        View essentialTip = main.findViewById(R.id.lan);
        assertEquals(View.GONE, essentialTip.getVisibility());

        tile.performClick();
        assertEquals(View.GONE, tile.getVisibility());
        assertTrue(essentialTip.isShown());
        assertTrue(essentialTip.hasFocus());
        assertEquals(1, Prefs.getInt("s_ctrl_o_c", 0));

        Intent[] sent = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(GlobalApplication.instance).getNextStartedService();
            if (i != null && i.getComponent().getClassName().equals(DownloadService.class.getName())) {
                sent[0] = i;
            }
            return sent[0] != null;
        });
        Intent download = sent[0];
        assertEquals(url, download.getStringExtra("down_url"));
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor(() -> DownloadManager.getInstance().isDownloaded(url)
                && shadowOf(GlobalApplication.instance).peekNextStartedActivity() != null);
        Intent installer = shadowOf(GlobalApplication.instance).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(AppManager.getInstance().getTaskPath(url), installer.getData().getPath());

        // Once opened, the prompt is not offered again.
        assertTrue(!com.obdevo.tv.business.related.RelatedManager.getInstance()
                .shouldShowWukongPrompt(java.util.Collections.singletonList(
                        AppManager.getInstance().findViewItem("com.wukongtv.wkhelper"))));
    }
}
