package com.obdevo.tv.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.StartApp;
import com.garlerix.protocol.PacketCodec;
import com.garlerix.protocol.ProtocolEncoder;
import com.google.gson.Gson;
import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.bean.cddata.CdKeyBean;
import com.obdevo.tv.bean.cddata.ResSaveBean;
import com.obdevo.tv.bean.splash.SplashPageBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.app.category.AppInfoFetcher;
import com.obdevo.tv.business.app.category.AppKindRequest;
import com.obdevo.tv.business.appstore.AppStoreApi;
import com.obdevo.tv.business.appstore.AppStoreRequest;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.SilentDownloadManager;
import com.obdevo.tv.business.resdata.CdDataBusiness;
import com.obdevo.tv.business.resdata.CdKeyBusiness;
import com.obdevo.tv.business.resdata.OpenFileBusiness;
import com.obdevo.tv.business.resdata.VideoBusiness;
import com.obdevo.tv.business.splash.SplashManager;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.standin.AppStoreServer;
import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.http.HttpTask;
import com.obdevo.tv.util.http.bean.ResponseBean;
import com.obdevo.tv.view.AriaDownActivity;
import com.obdevo.tv.view.MainActivity;
import com.obdevo.tv.view.StartupActivity;
import com.obdevo.tv.view.component.SplashView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {

    private AppStoreServer server;

    @Before
    public void startServer() throws Exception {
        settle(); // server work that earlier tests left running must not reach this server
        server = appStore();
        server.start();
    }

    /** The app-store stand-in on the address the tests point the app at, serving this test's data. */
    public static AppStoreServer appStore() throws Exception {
        return new AppStoreServer("127.0.0.1", 18082,
                new File(ServerDataTest.class.getResource("/com/obdevo/tv/server/appstore").toURI()));
    }

    @After
    public void stopServer() throws Exception {
        settle();
        server.stop();
        // the singletons outlive the test: leave no server data for other tests
        ReflectionHelpers.setField(CdDataBusiness.getInstance(), "resList", null);
        ReflectionHelpers.setField(CdKeyBusiness.getInstance(), "cdKeyBean", new CdKeyBean());
        AppConfig.init();
        ReflectionHelpers.setField(OpenFileBusiness.getInstance(), "openFileBean", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getField(OpenFileBusiness.getInstance(), "fileTypeMap").clear();
        ReflectionHelpers.setField(VideoBusiness.getInstance(), "videoList", null);
        CommonDbHelper.getInstance().clearTable(AppInfoBean.class);
        ReflectionHelpers.setField(AppManager.getInstance(), "apps", null);
        ReflectionHelpers.setField(SplashManager.getInstance(), "splashBean", null);
        ReflectionHelpers.callInstanceMethod(SilentDownloadManager.getInstance(), "startNextTask");
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // the first cipher of a run loads the crypto provider, which takes a while
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Waits until the managers that talk to the server have no task left. */
    static void settle() throws Exception {
        AsyncTaskManager[] managers = {CdDataBusiness.getInstance(), CdKeyBusiness.getInstance(),
                OpenFileBusiness.getInstance(), VideoBusiness.getInstance(), AppManager.getInstance(),
                SplashManager.getInstance()};
        waitFor(() -> Arrays.stream(managers).noneMatch(AsyncTaskManager::hasRunningTasks));
    }

    @Test
    public void startFetchesTheScheduleAndEachExpiredResource() throws Exception {
        StartApp.launch(null);
        File files = GlobalApplication.instance.getFilesDir();
        waitFor(() -> server.actions.size() >= 6 && new File(files, "splash.json").exists()
                && new File(files, "res_open_file").exists() && new File(files, "video_list").exists()
                && AppManager.getInstance().hasStoredApps());
        assertEquals(server.actions.toString(), "getResConfig", server.actions.get(0));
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

    /** Puts the server's schedule in place without requesting its entries. */
    private void setSchedule() {
        ReflectionHelpers.callInstanceMethod(CdDataBusiness.getInstance(), "updateResList",
                ClassParameter.from(List.class, new AppStoreApi().fetchResList()));
        server.actions.clear();
    }

    /** Fetches the whole schedule (so a start requests nothing more) and waits for the splash. */
    private SplashPageBean fetchSplash() throws Exception {
        setSchedule();
        CdDataBusiness.getInstance().checkExpiredResources();
        waitFor(() -> new File(GlobalApplication.instance.getFilesDir(), "splash.json").exists());
        return SplashManager.getInstance().getSplashBean();
    }

    private static StartupActivity start() {
        Intent launch = GlobalApplication.instance.getPackageManager()
                .getLaunchIntentForPackage(GlobalApplication.instance.getPackageName());
        return Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
    }

    private static Intent nextStarted(StartupActivity startup) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(startup).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String routedTo(StartupActivity startup) throws Exception {
        return nextStarted(startup).getComponent().getClassName();
    }

    @Test
    public void onlyExpiredScheduleEntriesAreRequestedAgain() throws Exception {
        setSchedule();
        CdDataBusiness.getInstance().checkExpiredResources();
        settle();
        server.actions.clear();
        List<ResSaveBean> schedule = ReflectionHelpers.getField(CdDataBusiness.getInstance(), "resList");
        schedule.get(1).lastRequestTime -= 3601 * 1000L; // res_video, period 3600 s

        CdDataBusiness.getInstance().fetchResList();
        settle();
        assertEquals(Arrays.asList("getResConfig", "video"), server.actions);
    }

    @Test
    public void refusedStatusCodeLeavesTheKeysAsTheyWere() throws Exception {
        try {
            new HttpTask<AppStoreRequest, CdKeyBean>().execute("http://127.0.0.1:18082/appstore/appstore/getResKv.action",
                    new AppStoreRequest(), CdKeyBean.class);
            throw new AssertionError("refused code accepted");
        } catch (HttpException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("404"));
        }
        // no res_kv in the schedule: the built-in getResKv action, which the server refuses
        server.actions.clear();
        CdKeyBusiness.getInstance().fetchCdKeys();
        settle();
        assertEquals(Arrays.asList("getResKv"), server.actions);
        assertTrue(AppConfig.weixinEnabled);
        assertEquals("x", CdKeyBusiness.getInstance().getUrl("aria_server_url", "x"));
    }

    @Test
    public void requestRoundTripsThroughTheEncoderAndUnpack() throws Exception {
        AppKindRequest request = new AppKindRequest();
        request.setPage(1);
        request.setOffset(1);
        String json = new Gson().toJson(request);
        ProtocolEncoder encoder = new ProtocolEncoder(PackageUtils.getClientInfo(), "1");
        for (int i = 0; i < 20; i++) { // each packet picks a cipher at random
            assertEquals(json, new String(PacketCodec.unpack(encoder.encode(json), ProtocolEncoder.getKey()),
                    StandardCharsets.UTF_8));
        }

        // the server reads page and offset from the unpacked request
        setSchedule();
        ResponseBean<AppInfoBean> apps = new AppInfoFetcher().fetchAppInfo(request);
        assertEquals(1, apps.getData().size());
        assertEquals("com.example.reader", apps.getData().get(0).getPackageName());
    }

    @Test
    public void nextStartShowsTheSplashAndRoutesWhenItsCountdownEnds() throws Exception {
        fetchSplash();
        // the next start reads splash.json
        ReflectionHelpers.setField(SplashManager.getInstance(), "splashBean", null);
        ReflectionHelpers.callInstanceMethod(SplashManager.getInstance(), "loadLocalSplash");
        assertTrue(SplashManager.getInstance().shouldShowSplash());

        StartupActivity startup = start();
        assertTrue(((ViewGroup) startup.findViewById(android.R.id.content)).getChildAt(0) instanceof SplashView);
        assertEquals(1, Prefs.getInt("start_show_count", 0));
        assertTrue(startup.findViewById(R.id.edit_indexpage_show_seconds).isShown());   // the countdown
        assertEquals(MainActivity.class.getName(), routedTo(startup));
        assertEquals("0", ((TextView) startup.findViewById(R.id.edit_indexpage_show_seconds)).getText().toString());
    }

    @Test
    public void splashClickQueuesTheAdvertisedApp() throws Exception {
        String appUrl = fetchSplash().getAppUrl();
        StartupActivity startup = start();
        startup.findViewById(R.id.layout_indexpage_bg).performClick();
        assertEquals(MainActivity.class.getName(), routedTo(startup));
        Intent service;
        do {
            service = shadowOf(GlobalApplication.instance).getNextStartedService();
        } while (service != null && !appUrl.equals(service.getStringExtra("down_url")));
        assertNotNull("a download of the advertised app", service);
    }

    @Test
    public void splashClickInstallsTheAdvertisedAppOnceDownloaded() throws Exception {
        SplashPageBean splash = fetchSplash();
        splash.setAppUrl("http://127.0.0.1:18082/files/ad.apk");
        File apk = new File(GlobalApplication.instance.getFilesDir(), "ad.apk");
        DownloadManager.getInstance().startDownload(splash.getAppUrl(), apk.getPath());
        waitFor(() -> DownloadManager.getInstance().isDownloaded(splash.getAppUrl()));

        StartupActivity startup = start();
        startup.findViewById(R.id.layout_indexpage_bg).performClick();
        Intent first = nextStarted(startup);
        Intent second = nextStarted(startup);
        Intent install = first.getComponent() == null ? first : second;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertEquals(MainActivity.class.getName(), (install == first ? second : first).getComponent().getClassName());
        DownloadManager.getInstance().cancelDownload(splash.getAppUrl(), true);
    }

    @Test
    public void splashClickOnXbdownLinkOpensTheDownloads() throws Exception {
        fetchSplash().setAppUrl("xbdown:http://127.0.0.1:18082/files/splash.png");
        StartupActivity startup = start();
        startup.findViewById(R.id.layout_indexpage_bg).performClick();
        assertEquals(AriaDownActivity.class.getName(), routedTo(startup));
    }
}
