package com.obdevo.tv.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.StartApp;
import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.resdata.CdDataBusiness;
import com.obdevo.tv.business.resdata.CdKeyBusiness;
import com.obdevo.tv.business.resdata.OpenFileBusiness;
import com.obdevo.tv.business.resdata.VideoBusiness;
import com.obdevo.tv.business.splash.SplashManager;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.standin.AppStoreServer;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {

    private AppStoreServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppStoreServer("127.0.0.1", 18082,
                new File(getClass().getResource("/com/obdevo/tv/server/appstore").toURI()));
        server.start();
        ReflectionHelpers.setField(CdDataBusiness.getInstance(), "resList", null);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        ReflectionHelpers.setField(CdDataBusiness.getInstance(), "resList", null);
        ReflectionHelpers.setField(SplashManager.getInstance(), "splashBean", null);
        AppConfig.init();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    @Test
    public void startFetchesTheScheduleAndEachExpiredResource() throws Exception {
        StartApp.launch(null);
        File files = GlobalApplication.instance.getFilesDir();
        waitFor(() -> server.actions.size() >= 6 && new File(files, "splash.json").exists()
                && new File(files, "res_open_file").exists() && new File(files, "video_list").exists()
                && AppManager.getInstance().hasStoredApps());
        assertEquals("getResConfig", server.actions.get(0));
        assertTrue(new File(files, "resList").exists());

        // keys: switches and URLs
        assertFalse(AppConfig.weixinEnabled);
        assertTrue(AppConfig.videoEnabled);
        assertEquals("http://127.0.0.1:18082/aria/", CdKeyBusiness.getInstance().getUrl("aria_server_url", "x"));
        assertEquals("x", CdKeyBusiness.getInstance().getUrl("aria_guide_url4", "x"));

        // open-file info
        assertEquals("video/x-matroska", OpenFileBusiness.getInstance().getMimeTypeByPath("/a/b.mkv"));
        assertEquals("Player", OpenFileBusiness.getInstance().getRecommendApp("mkv").title);

        // video list
        assertEquals("Nature", VideoBusiness.getInstance().getVideoList().get(0).getName());

        // app list
        assertEquals(3, CommonDbHelper.getInstance().getDao(AppInfoBean.class).countOf());
        assertEquals("com.example.reader", AppManager.getInstance().getApps().get(1).getPackageName());

        // splash image
        assertNotNull(SplashManager.getInstance().getSplashBean());
        assertTrue(new File(SplashManager.getInstance().getSplashBean().getLocalPath()).isFile());
    }
}
