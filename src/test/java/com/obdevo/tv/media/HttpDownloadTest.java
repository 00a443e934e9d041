package com.obdevo.tv.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.cddata.VideoDataBean;
import com.obdevo.tv.bean.down.DownloadBean;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.DownloadService;
import com.obdevo.tv.business.download.DownloadState;
import com.obdevo.tv.business.download.SilentDownloadManager;
import com.obdevo.tv.business.event.DownloadEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.resdata.VideoBusiness;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.FileNameUtils;
import com.obdevo.tv.view.VideoGuideActivity;
import com.obdevo.tv.view.dialog.SilentDownDialog;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpDownloadTest {

    private HttpServer server;
    private final CountDownLatch release = new CountDownLatch(1);
    private File dir;
    public final List<DownloadEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(DownloadEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() throws Exception {
        // the volume list is kept across tests; each test has its own external storage
        CacheCleaner.clearCache();
        dir = new File(Environment.getExternalStorageDirectory(), "down");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // half the body, then the rest once the test lets it go
        server.createContext("/file.bin", exchange -> {
            exchange.sendResponseHeaders(200, 200000);
            OutputStream body = exchange.getResponseBody();
            body.write(new byte[100000]);
            body.flush();
            try {
                release.await(20, TimeUnit.SECONDS);
                body.write(new byte[100000]);
            } catch (Exception ignored) {
            }
            exchange.close();
        });
        server.createContext("/gate.apk", exchange -> {
            try {
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, 1000);
            exchange.getResponseBody().write(new byte[1000]);
            exchange.close();
        });
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, 1000);
            exchange.getResponseBody().write(new byte[1000]);
            exchange.close();
        });
        // drops the connection after a part of the body
        server.createContext("/drop", exchange -> {
            exchange.sendResponseHeaders(200, 100000);
            exchange.getResponseBody().write(new byte[1000]);
            exchange.getResponseBody().flush();
            exchange.close();
        });
        // claims more than any disk holds
        server.createContext("/huge", exchange -> {
            exchange.sendResponseHeaders(200, 1L << 50);
            try {
                exchange.getResponseBody().write(new byte[1000]);
                exchange.getResponseBody().flush();
                release.await(20, TimeUnit.SECONDS);
            } catch (Exception ignored) {
            }
            exchange.close();
        });
        server.start();
        EventPoster.postObject(this);
        // progress is reported at most once a second of uptime, which starts near 0 here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void service(int action, String url, File path) {
        Intent intent = new Intent(GlobalApplication.instance, DownloadService.class)
                .putExtra("down_action", action).putExtra("down_url", url);
        if (path != null) {
            intent.putExtra("down_path", path.getPath());
        }
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    private static Dao<DownloadBean, String> rows() throws Exception {
        return CommonDbHelper.getInstance().getDao(DownloadBean.class);
    }

    @Test
    public void downloadsToTmpWithProgressRenamesKeepsTheRowAndDeletes() throws Exception {
        String url = url("/file.bin");
        File target = new File(dir, "file.bin");
        File tmp = new File(dir, "file.bin_tmp");
        service(2, url, target);
        DownloadManager manager = DownloadManager.getInstance();
        Wait.until("progress", () -> manager.getTask(url).getProgress() > 0);
        assertTrue(tmp.isFile());
        assertFalse(target.exists());
        assertTrue(manager.isDownloading(url));
        release.countDown();
        Wait.until("done", () -> manager.isDownloaded(url));
        assertFalse(tmp.exists());
        assertEquals(200000, target.length());
        assertEquals(DownloadState.Success.ordinal(), rows().queryForId(url).getState());
        Wait.until("event", () -> events.size() == 1);
        assertTrue(events.get(0).success);
        assertEquals(url, events.get(0).path);

        service(4, url, null);
        assertFalse(target.exists());
        assertNull(rows().queryForId(url));
        assertNull(manager.getTask(url));
    }

    @Test
    public void stopAndDeleteEndsARunningDownload() throws Exception {
        String url = url("/file.bin");
        File tmp = new File(dir, "stop.bin_tmp");
        service(2, url, new File(dir, "stop.bin"));
        Wait.until("running", () -> DownloadManager.getInstance().getTask(url).getProgress() > 0);
        service(3, url, null);
        assertFalse(tmp.exists());
        assertNull(DownloadManager.getInstance().getTask(url));
    }

    @Test
    public void aFinishedApkIsHandedToTheInstaller() throws Exception {
        File apk = new File(dir, "app.apk");
        service(2, url("/app.apk"), apk);
        Intent[] install = new Intent[1];
        Wait.until("installer", () -> (install[0] = shadowOf(GlobalApplication.instance).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(apk.getPath(), install[0].getData().getPath());
    }

    @Test
    public void tooLittleSpaceStopsWithItsToast() throws Exception {
        String url = url("/huge");
        service(2, url, new File(dir, "huge.bin"));
        Wait.until("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(GlobalApplication.instance.getString(R.string.tip_download_space_error), ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadManager.getInstance().isDownloading(url));
    }

    @Test
    public void aDroppedConnectionFailsDeletesTheTmpAndToasts() throws Exception {
        String url = url("/drop");
        service(2, url, new File(dir, "drop.bin"));
        Wait.until("failure event", () -> events.size() == 1);
        assertFalse(events.get(0).success);
        assertEquals(GlobalApplication.instance.getString(R.string.tip_download_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "drop.bin_tmp").exists());
        assertEquals(DownloadState.Fail, DownloadManager.getInstance().getTask(url).getState());
    }

    /** Robolectric records started services without running them: runs the DownloadService ones. */
    private static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(GlobalApplication.instance).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(DownloadService.class.getName())) {
                Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    private static File essFile(String url) {
        return new File(DownloadManager.getInstance().getDownloadDir() + "/ess/" + FileNameUtils.toSafeFileName(url) + ".apk");
    }

    @Test
    public void silentQueueDownloadsUnderEssOneAfterAnotherWithTheFloatingDialog() throws Exception {
        String first = url("/gate.apk");
        String second = url("/app.apk");
        SilentDownloadManager silent = SilentDownloadManager.getInstance();
        assertTrue(silent.enqueue(first, "First"));
        assertTrue(silent.enqueue(second, "Second"));
        assertTrue(silent.enqueue(second, "Second"));
        Wait.until("first running", () -> {
            runStartedServices();
            return DownloadManager.getInstance().isDownloading(first);
        });
        SilentDownDialog dialog = (SilentDownDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.message);
        assertEquals("Downloading First", message.getText().toString());
        assertFalse(DownloadManager.getInstance().isDownloading(second));
        release.countDown();
        Wait.until("second done", () -> {
            runStartedServices();
            return essFile(second).isFile();
        });
        assertTrue(essFile(first).isFile());
        assertEquals("Downloading Second", message.getText().toString());
        Wait.until("dialog closed", () -> !dialog.isShowing());
    }

    private static VideoDataBean promotion(String pack, String packUrl) {
        String data = "{\"pack\":\"" + pack + "\",\"act\":\"com.obdevo.tv.view.VideoGuideActivity\","
                + "\"values\":[{\"type\":1,\"name\":\"s\",\"value\":\"v\"},{\"type\":0,\"name\":\"i\",\"value\":\"3\"}],"
                + "\"packUrl\":\"" + packUrl + "\",\"packName\":\"Promo\"}";
        JsonObject bean = new JsonObject();
        bean.addProperty("data", data);
        return new Gson().fromJson(bean, VideoDataBean.class);
    }

    @Test
    public void aPromotedAppIsLaunchedWhenInstalledElseDownloadedSilently() throws Exception {
        VideoBusiness.getInstance().handleVideoBean(promotion(GlobalApplication.instance.getPackageName(), url("/app.apk")));
        Intent launch = shadowOf(GlobalApplication.instance).getNextStartedActivity();
        assertEquals(VideoGuideActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("v", launch.getStringExtra("s"));
        assertEquals(3, launch.getIntExtra("i", 0));

        String url = url("/app.apk");
        VideoBusiness.getInstance().handleVideoBean(promotion("org.absent.app", url));
        Wait.until("downloaded under ess", () -> {
            runStartedServices();
            return essFile(url).isFile();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Downloading Promo", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        Wait.until("queue done", () -> !dialog.isShowing());
    }
}
