package com.obdevo.tv.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.StartApp;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.DownloadState;
import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.business.download.aria.AriaSession;
import com.obdevo.tv.business.event.ErrorEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.CommandResult;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.ShellUtils;
import com.obdevo.tv.view.AriaDownActivity;
import com.obdevo.tv.view.DownloadGuideActivity;
import com.obdevo.tv.view.FileExplorerActivity;
import com.obdevo.tv.view.SettingActivity;
import com.obdevo.tv.view.dialog.DownPathDialog;
import com.obdevo.tv.view.model.VolumeInfo;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.model.DownloadItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** aria2: the real Debian aria2c on 127.0.0.1:6800, downloading only from a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class AriaDownTest {

    private HttpServer server;
    private final CountDownLatch release = new CountDownLatch(1);
    private final AriaSession session = new AriaSession();
    private ActivityController<AriaDownActivity> screen;

    /**
     * Asks a running daemon to quit (aria2.forceShutdown) and waits until no aria2c process is left,
     * not even an unreaped one: the app's "ps | grep aria" check would take it for a running daemon.
     */
    static void shutdownDaemon() throws Exception {
        for (int i = 0; i < 200; i++) {
            StartApp.shutdownAria();
            if (new ProcessBuilder("pgrep", "-x", "aria2c").start().waitFor() != 0) {
                return;
            }
            Thread.sleep(100);
        }
    }

    /**
     * The business object outlives each test's app: drops the tasks a finished test left listed
     * (their results went to that test's main looper), forgets the daemon it saw (shut down since)
     * and empties the daemon's saved session.
     */
    private static void resetAriaState() throws Exception {
        Field ready = AriaDownloadBusiness.class.getDeclaredField("serviceReady");
        ready.setAccessible(true);
        ready.setBoolean(AriaDownloadBusiness.getInstance(), false);
        Field tasks = AsyncTaskManager.class.getDeclaredField("tasks");
        tasks.setAccessible(true);
        ((List<?>) tasks.get(AriaDownloadBusiness.getInstance())).clear();
        Field session = AriaDownloadBusiness.class.getDeclaredField("sessionPath");
        session.setAccessible(true);
        new FileOutputStream((String) session.get(AriaDownloadBusiness.getInstance())).close();
    }

    @Before
    public void setUp() throws Exception {
        shutdownDaemon();
        resetAriaState();
        CacheCleaner.clearCache();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // a trickle that lasts longer than any test
        server.createContext("/slow.bin", exchange -> {
            exchange.sendResponseHeaders(200, 1000000);
            try {
                while (!release.await(200, TimeUnit.MILLISECONDS)) {
                    exchange.getResponseBody().write(new byte[1000]);
                    exchange.getResponseBody().flush();
                }
            } catch (Exception closedByTheClient) {
            }
            exchange.close();
        });
        server.createContext("/small.bin", exchange -> {
            exchange.sendResponseHeaders(200, 1000);
            exchange.getResponseBody().write(new byte[1000]);
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        // stops the screen's refresh timer, and lets the tasks under way end while this test's
        // main looper still delivers their results (a task left listed would block the next start)
        try {
            screen.pause().stop().destroy();
            Wait.until("aria tasks done", () -> !AriaDownloadBusiness.getInstance().hasRunningTasks());
        } finally {
            release.countDown();
            shutdownDaemon();
            server.stop(0);
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Opens the screen: its service check finds no daemon, starts it from raw/aria2c and toasts. */
    private AriaDownActivity openWithDaemon() throws Exception {
        screen = Robolectric.buildActivity(AriaDownActivity.class).setup();
        AriaDownActivity act = screen.get();
        Wait.until("service error toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(act.getString(R.string.aria_download_service_error), ShadowToast.getTextOfLatestToast());
        Wait.until("daemon answers", () -> {
            try {
                return session.getVersion() != null;
            } catch (Exception e) {
                return false;
            }
        });
        return act;
    }

    private static ListView list(AriaDownActivity act, String name) throws Exception {
        Field f = AriaDownActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (ListView) f.get(act);
    }

    private static DownloadItem row(ListView list, int i) {
        return (DownloadItem) list.getAdapter().getItem(i);
    }

    /**
     * Opens the first row's menu and clicks one of its buttons (and then the confirm button, if it
     * asks), with the screen's 1 s refresh held off until the action is done: a refresh cancels
     * an action still queued, as they share one task id. Returns the menu.
     */
    private Dialog clickMenu(ListView list, int button, boolean confirm) throws Exception {
        screen.pause();
        Wait.until("refresh idle", () -> !AriaDownloadBusiness.getInstance().hasRunningTasks());
        shadowOf(list).performItemClick(0);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(button).performClick();
        if (confirm) {
            ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        }
        Wait.until("action done", () -> !AriaDownloadBusiness.getInstance().hasRunningTasks());
        screen.resume();
        return menu;
    }

    @Test
    public void serviceCheckStartsTheDaemonFromTheRawScript() throws Exception {
        openWithDaemon();
        File files = GlobalApplication.instance.getFilesDir();
        InputStream raw = GlobalApplication.instance.getResources().openRawResource(R.raw.aria2c);
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        raw.transferTo(script);
        assertEquals(script.toString(), new String(Files.readAllBytes(new File(files, "aria2c").toPath())));
        assertTrue(new String(Files.readAllBytes(new File(files, "aria2c_config").toPath()))
                .contains(" --dir='" + DownloadManager.getInstance().getDownloadDir() + "' "));
        assertEquals(DownloadManager.getInstance().getDownloadDir(), session.getGlobalOptions().dir);

        // The shell's output is read whole however long, as a check's "ps" on a busy device can be.
        CommandResult longOutput = Executors.newSingleThreadExecutor().submit(
                () -> ShellUtils.execShellCommand("seq 1 30000", false)).get(60, TimeUnit.SECONDS);
        assertEquals(0, longOutput.exitCode);
        assertTrue(longOutput.output.endsWith("2999930000"));
    }

    @Test
    public void addedUriIsListedThenPausedStartedAndDeleted() throws Exception {
        AriaDownActivity act = openWithDaemon();
        ListView active = list(act, "activeListView");
        AriaDownloadBusiness.getInstance().addUri(url("/slow.bin"));
        Wait.until("listed active", () -> active.getAdapter().getCount() == 1
                && row(active, 0).task.getState() == DownloadState.Running);
        assertEquals("slow.bin", row(active, 0).task.getName());

        clickMenu(active, R.id.btn_pause, false);
        Wait.until("paused", () -> active.getAdapter().getCount() == 1 && row(active, 0).task.getState() == DownloadState.Paused);
        clickMenu(active, R.id.btn_start, false);
        Wait.until("started", () -> active.getAdapter().getCount() == 1 && row(active, 0).task.getState() != DownloadState.Paused);
        clickMenu(active, R.id.btn_help, false).onBackPressed();
        assertEquals(DownloadGuideActivity.class.getName(),
                shadowOf(GlobalApplication.instance).getNextStartedActivity().getComponent().getClassName());
        clickMenu(active, R.id.btn_delete, true);
        Wait.until("deleted", () -> active.getAdapter().getCount() == 0);
        assertEquals(0, session.getActiveTasks().size() + session.getWaitingTasks(0, 10).size());
    }

    @Test
    public void metalinkCompletesTorrentIsListedAndCompletedAreCleared() throws Exception {
        AriaDownActivity act = openWithDaemon();
        File dir = new File(Environment.getExternalStorageDirectory(), "meta");
        dir.mkdirs();
        File metalink = new File(dir, "a.meta4");
        Files.write(metalink.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<metalink xmlns=\"urn:ietf:params:xml:ns:metalink\"><file name=\"meta.bin\"><size>1000</size>"
                + "<url>" + url("/small.bin") + "</url></file></metalink>").getBytes(StandardCharsets.UTF_8));
        File torrent = new File(dir, "t.torrent");
        Files.write(torrent.toPath(), torrent("film.mkv", url("/announce")));
        AriaDownloadBusiness.getInstance().addMetalink(metalink.getPath());
        AriaDownloadBusiness.getInstance().addTorrent(torrent.getPath());

        ListView active = list(act, "activeListView");
        ListView completed = list(act, "completedListView");
        Wait.until("completed listed", () -> completed.getAdapter().getCount() == 1);
        assertEquals("meta.bin", row(completed, 0).task.getName());
        assertTrue(new File(DownloadManager.getInstance().getDownloadDir(), "meta.bin").isFile());
        Wait.until("torrent listed", () -> active.getAdapter().getCount() == 1);
        assertEquals("film.mkv", row(active, 0).task.getName());

        clickMenu(completed, R.id.btn_open, false);
        assertEquals(FileExplorerActivity.class.getName(),
                shadowOf(GlobalApplication.instance).getNextStartedActivity().getComponent().getClassName());
        assertEquals(row(completed, 0).task.getFilePath(), Prefs.getString("s_exp_cur_file_path", null));
        Dialog menu = clickMenu(completed, R.id.btn_clear_complete, true);
        assertTrue(session.getStoppedTasks(0, 10).isEmpty());
        menu.onBackPressed();
        Wait.until("completed list empty", () -> completed.getAdapter().getCount() == 0);
    }

    @Test
    public void aBadUriAddsNothing() throws Exception {
        AriaDownActivity act = openWithDaemon();
        AriaDownloadBusiness.getInstance().addUri("not a uri");
        AriaDownloadBusiness.getInstance().addUri(url("/small.bin"));
        ListView completed = list(act, "completedListView");
        Wait.until("the good one done", () -> completed.getAdapter().getCount() == 1);
        assertEquals(0, list(act, "activeListView").getAdapter().getCount());
        assertEquals(1, session.getStoppedTasks(0, 10).size());
    }

    @Test
    public void downloadDirPickedInSettingsAndReappliedOnMount() throws Exception {
        openWithDaemon();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_down_path).performClick();
        Wait.until("volumes", () -> ShadowDialog.getLatestDialog() instanceof DownPathDialog
                && ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.volume_list)).getCount() > 0);
        GridView volumes = ShadowDialog.getLatestDialog().findViewById(R.id.volume_list);
        int other = 0;
        while (((VolumeInfo) volumes.getAdapter().getItem(other)).selected) {
            other++;
        }
        String picked = ((VolumeInfo) volumes.getAdapter().getItem(other)).path;
        shadowOf(volumes).performItemClick(other);
        assertEquals(picked, AppSettings.getDefaultDownloadPath());
        waitForAriaDir(picked + "/xbfile/down");

        File mounted = new File(Environment.getExternalStorageDirectory(), "other");
        mounted.mkdirs();
        AppSettings.setDefaultDownloadPath(mounted.getPath());
        EventPoster.postEvent(new ErrorEvent(0, null));
        waitForAriaDir(mounted.getPath() + "/xbfile/down");
    }

    private void waitForAriaDir(String dir) throws Exception {
        Wait.until("aria dir " + dir, () -> {
            try {
                return dir.equals(session.getGlobalOptions().dir);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** A single-file torrent whose only tracker is on loopback. */
    private static byte[] torrent(String name, String announce) throws Exception {
        byte[] piece = new byte[16384];
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(piece);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(("d8:announce" + announce.length() + ":" + announce + "4:infod6:lengthi16384e4:name"
                + name.length() + ":" + name + "12:piece lengthi16384e6:pieces20:").getBytes(StandardCharsets.US_ASCII));
        out.write(hash);
        out.write("ee".getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
