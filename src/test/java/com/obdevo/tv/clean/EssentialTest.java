package com.obdevo.tv.clean;

import static com.obdevo.tv.clean.CleanTest.install;
import static com.obdevo.tv.clean.CleanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.StartApp;
import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.business.download.DownloadService;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.view.EssentialActivity;
import com.obdevo.tv.view.FeedbackActivity;
import com.obdevo.tv.view.model.ApkItem;
import com.obdevo.tv.view.model.ItemState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class EssentialTest {

    HttpServer server;
    final CountDownLatch release = new CountDownLatch(1);
    EssentialActivity activity;
    org.robolectric.android.controller.ActivityController<EssentialActivity> controller;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheCleaner.clearCache();
        // The app keeps the list it read last in memory: forget it, as a fresh start would.
        java.lang.reflect.Field apps = AppManager.class.getDeclaredField("apps");
        apps.setAccessible(true);
        apps.set(AppManager.getInstance(), null);
        CommonDbHelper.getInstance().clearTable(AppInfoBean.class);

        byte[] apk = apk("com.test.ess");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ess.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        server.createContext("/slow.apk", ex -> {
            ex.sendResponseHeaders(200, 1 << 20);
            OutputStream out = ex.getResponseBody();
            try {
                // A slow sender: a piece every 50 ms until the test is over.
                for (int i = 0; i < 64 && !release.await(50, java.util.concurrent.TimeUnit.MILLISECONDS); i++) {
                    out.write(new byte[1 << 14]);
                    out.flush();
                }
            } catch (InterruptedException | java.io.IOException ignored) {
            }
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause(); // stops the screen's progress timer
        }
        release.countDown();
        server.stop(0);
    }

    /** An installable package file, made by aapt from a one-line manifest. */
    static byte[] apk(String pkg) throws Exception {
        Path dir = Files.createTempDirectory("apk");
        Path manifest = Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                        + "\" android:versionCode=\"1\"><application android:label=\"Ess\"/></manifest>");
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.toString(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", dir.resolve("a.apk").toString())
                .inheritIO().start();
        assertEquals(0, p.waitFor());
        return Files.readAllBytes(dir.resolve("a.apk"));
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A recommended app as the server data stores it. */
    static void addApp(String name, String pkg, String url) throws Exception {
        AppInfoBean bean = new Gson().fromJson("{appName:'" + name + "',packageName:'" + pkg
                + "',downloadUrl:'" + url + "'}", AppInfoBean.class);
        CommonDbHelper.getInstance().getDao(AppInfoBean.class).create(bean);
    }

    LinearLayout open() throws Exception {
        controller = Robolectric.buildActivity(EssentialActivity.class,
                new Intent(GlobalApplication.instance, EssentialActivity.class)).setup();
        activity = controller.get();
        LinearLayout rows = activity.findViewById(R.id.essential_acre);
        waitFor(() -> rows.getChildCount() > 1);
        return rows;
    }

    static ApkItem item(View row) {
        return (ApkItem) row.getTag();
    }

    /** Runs the download service command the screen just sent. */
    void runDownloadService() {
        Intent sent = shadowOf(GlobalApplication.instance).getNextStartedService();
        assertEquals(DownloadService.class.getName(), sent.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, sent).create().startCommand(0, 1);
    }

    @Test
    public void mainScreenEssentialEntryOpensTheScreen() throws Exception {
        addApp("Ess", "com.test.ess", url("/ess.apk"));
        android.app.Activity main = StartApp.launch(null);
        View entry = main.findViewById(R.id.lan);
        waitFor(entry::isShown);   // once the stored apps are read
        entry.performClick();
        assertEquals(EssentialActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadedAppInstallsAndTurnsInstalled() throws Exception {
        addApp("Ess", "com.test.ess", url("/ess.apk"));
        LinearLayout rows = open();
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Ess", ((TextView) row.findViewById(R.id.essential_item_name)).getText().toString());

        row.performClick();
        assertEquals(ItemState.Downloading, item(row).state);
        assertTrue(row.findViewById(R.id.download_progress).getVisibility() == View.VISIBLE);
        runDownloadService();
        waitFor(() -> item(rows.getChildAt(0)).state == ItemState.Downloaded);
        assertEquals(View.VISIBLE, row.findViewById(R.id.essential_image_state).getVisibility());
        String path = AppManager.getInstance().getTaskPath(url("/ess.apk"));
        assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory().getPath()));

        row.performClick();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(path, installer.getData().getPath());

        controller.pause(); // the system installer takes the screen
        install("com.test.ess", 1);
        controller.resume();
        waitFor(() -> item(row).state == ItemState.Installed);
    }

    @Test
    public void downloadShowsProgressAndCanBeCancelled() throws Exception {
        String slow = url("/slow.apk");
        addApp("Slow", "com.test.slow", slow);
        LinearLayout rows = open();
        View row = rows.getChildAt(0);
        row.performClick();
        runDownloadService();
        waitFor(() -> DownloadManager.getInstance().isDownloading(slow));
        ProgressBar progress = row.findViewById(R.id.download_progress);
        waitFor(() -> progress.getProgress() > 0);
        assertTrue(progress.getProgress() < 100);
        assertTrue(progress.isShown());

        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(ItemState.Normal, item(row).state);
        assertEquals(View.GONE, row.findViewById(R.id.download_progress).getVisibility());
        runDownloadService();
        assertEquals(null, DownloadManager.getInstance().getTask(slow));
    }

    @Test
    public void installedAppOffersRunAndFeedbackTileOpensFeedback() throws Exception {
        install("com.test.have", 1);
        addApp("Have", "com.test.have", url("/have.apk"));
        LinearLayout rows = open();
        View row = rows.getChildAt(0);
        assertEquals(ItemState.Installed, item(row).state);
        assertEquals(View.VISIBLE, row.findViewById(R.id.essential_image_state).getVisibility());

        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("package:com.test.have", sent.getDataString());

        View feedback = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals(activity.getString(R.string.essential_feedback),
                ((TextView) feedback.findViewById(R.id.essential_item_name)).getText().toString());
        feedback.performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
