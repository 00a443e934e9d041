package com.obdevo.tv.lan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.bean.smb.SmbUserBean;
import com.obdevo.tv.bean.smb.SmbVideoBean;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.fileop.ActionType;
import com.obdevo.tv.business.fileop.ErrorCode;
import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.business.fileop.SourceEntry;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.server.SmbHttpServer;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.LanFileOperator;
import com.obdevo.tv.business.smb.SmbVideoBusiness;
import com.obdevo.tv.business.smb.SmbDeviceManager;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.business.video.SubtitleBusiness;
import com.obdevo.tv.db.RemoteDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.media.VideoPlayTest;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.NetworkUtils;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.FileExplorerActivity;
import com.obdevo.tv.view.LanActivity;
import com.obdevo.tv.view.VideoPlayActivity;
import com.obdevo.tv.view.dialog.OpenFileDialog;
import com.obdevo.tv.view.dialog.SmbDialog;
import com.obdevo.tv.view.model.DeviceItem;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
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

        service(8);
        // While the scan runs, the screen polls and shows the hosts found so far.
        waitFor(() -> shownHosts(grid).contains("127.0.0.2 locked"));
        assertTrue(SmbDeviceManager.getInstance().isScanning());
        waitFor(() -> !SmbDeviceManager.getInstance().isScanning());
        waitFor(() -> grid.getVisibility() == View.VISIBLE
                && shownHosts(grid).contains("127.0.0.1 open") && shownHosts(grid).contains("127.0.0.2 locked"));

        List<String> shown = shownHosts(grid);
        assertFalse(shown.toString(), shown.contains("127.0.0.3 open") || shown.contains("127.0.0.3 locked"));
        assertEquals("add", shown.get(shown.size() - 1));
        assertEquals(1, RemoteDbHelper.getInstance().getDao(SmbDeviceBean.class).queryForEq("ip", "127.0.0.2").size());

        // Menu, then the popup's rescan entry: the scanned hosts go and a new scan is asked for.
        lan.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        PopupWindow popup = shadowOf(lan.getApplication()).getLatestPopupWindow();
        ListView menu = popup.getContentView().findViewById(R.id.menu_list);
        menu.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, lan.findViewById(R.id.scanning).getVisibility());
        waitFor(() -> SmbDeviceManager.getInstance().getDevice("127.0.0.2") == null);
        Intent next = shadowOf(lan.getApplication()).getNextStartedService();
        assertEquals(8, next.getIntExtra("action", 0));
    }

    @Test
    public void addHostByIp() throws Exception {
        LanActivity lan = openLanScreen();
        GridView grid = lan.findViewById(R.id.smb_area);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);   // the add tile
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText ip = dialog.findViewById(R.id.smb_ip);
        View confirm = dialog.findViewById(R.id.btn_confirm);

        ip.setText("127.0.0.300");
        confirm.performClick();
        idle();
        assertEquals(lan.getString(R.string.smb_add_dialog_ip_error), ShadowToast.getTextOfLatestToast());

        ip.setText(" 127.0.0.9 ");
        confirm.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, SmbDeviceManager.getInstance().getDevice("127.0.0.9").getType());
        waitFor(() -> RemoteDbHelper.getInstance().getDao(SmbDeviceBean.class).queryForEq("ip", "127.0.0.9").size() == 1);
        assertEquals(FileExplorerActivity.class.getName(), shadowOf(lan).getNextStartedActivity().getComponent().getClassName());
        assertEquals("127.0.0.9", Prefs.getString("s_exp_cur_file_path", ""));

        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.smb_ip)).setText("127.0.0.9");
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(lan.getString(R.string.smb_add_dialog_ip_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void lockedHostLogsInThroughTheDialogThenByItself() throws Exception {
        users().deleteById("127.0.0.2");
        openLanScreen();
        SmbDeviceBean host = new SmbDeviceBean();
        host.setIp("127.0.0.2");
        host.setDeviceName("LOOP2");
        host.setNeedAuth(true);
        SmbDeviceManager.getInstance().saveDevice(host);   // as the scan found it
        LanActivity lan = openLanScreen();
        GridView grid = lan.findViewById(R.id.smb_area);
        waitFor(() -> shownHosts(grid).contains("127.0.0.2 locked"));
        int position = shownHosts(grid).indexOf("127.0.0.2 locked");

        grid.performItemClick(null, position, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SmbDialog);
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.txt_username)).setText(Samba.USER);
        ((EditText) login.findViewById(R.id.txt_password)).setText("wrong");
        login.findViewById(R.id.btn_smb_login).performClick();
        String error = lan.getString(R.string.error_user_name_psw);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isShowing());

        ((EditText) login.findViewById(R.id.txt_password)).setText(Samba.PASSWORD);
        login.findViewById(R.id.btn_smb_login).performClick();
        waitFor(() -> !login.isShowing());
        assertEquals("127.0.0.2", Prefs.getString("s_exp_cur_file_path", ""));
        assertEquals(FileExplorerActivity.class.getName(), shadowOf(lan).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Samba.PASSWORD, users().queryForId("127.0.0.2").getPassword());

        // The saved user logs in without the dialog.
        grid.performItemClick(null, position, 0);
        waitFor(() -> shadowOf(lan).peekNextStartedActivity() != null);
        assertEquals(FileExplorerActivity.class.getName(), shadowOf(lan).getNextStartedActivity().getComponent().getClassName());
        assertSame(login, ShadowDialog.getLatestDialog());
    }

    @Test
    public void browseSharesAndFoldersAskingToLogInOnAuthError() throws Exception {
        new File(Samba.priv, "docs").mkdirs();
        Files.write(new File(Samba.priv, "docs/note.txt").toPath(), "hello".getBytes());
        SmbDeviceBean host = new SmbDeviceBean();
        host.setIp("127.0.0.1");
        host.setDeviceName("LOOP1");
        SmbDeviceManager.getInstance().saveDevice(host);   // as the scan found it
        LanActivity lan = openLanScreen();
        ActivityController<FileExplorerActivity> explorer = openHost(lan);
        assertEquals("[priv, pub]", names(explorer.get()).toString());   // IPC$ left out

        // Anonymous access to priv is refused: the explorer asks to log in, then lists it.
        fileView(explorer.get()).performItemClick(null, names(explorer.get()).indexOf("priv"), 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SmbDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.txt_username)).setText(Samba.USER);
        ((EditText) login.findViewById(R.id.txt_password)).setText(Samba.PASSWORD);
        login.findViewById(R.id.btn_smb_login).performClick();
        waitFor(() -> names(explorer.get()).equals(List.of("docs")));

        fileView(explorer.get()).performItemClick(null, 0, 0);
        waitFor(() -> names(explorer.get()).equals(List.of("note.txt")));

        // A file that is no media is copied to the cache first, then opened.
        fileView(explorer.get()).performItemClick(null, 0, 0);
        File copy = new File(explorer.get().getCacheDir(), "smb_open.txt");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OpenFileDialog);   // the local copy's open dialog
        assertEquals("hello", new String(Files.readAllBytes(copy.toPath())));
    }

    @Test
    public void aFolderThatCannotBeListedShowsTheConnectionError() throws Exception {
        File gone = new File(Samba.pub, "gone");
        gone.mkdirs();
        LanActivity lan = openLanScreen();
        ActivityController<FileExplorerActivity> explorer = openHost(lan);
        fileView(explorer.get()).performItemClick(null, names(explorer.get()).indexOf("pub"), 0);
        waitFor(() -> names(explorer.get()).contains("gone"));

        gone.delete();   // removed on the server after it was listed
        fileView(explorer.get()).performItemClick(null, names(explorer.get()).indexOf("gone"), 0);
        waitFor(() -> lan.getString(R.string.smb_add_dialog_con_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fileOperationsOnSmbGoThroughTheEngine() throws Exception {
        File local = new File(Environment.getExternalStorageDirectory(), "lan");
        new File(local, "back").mkdirs();
        File a = new File(local, "a.bin");
        byte[] data = new byte[200000];
        new Random(1).nextBytes(data);
        Files.write(a.toPath(), data);
        String pub = "smb://127.0.0.1/pub/";

        // New folder, from the explorer in the share.
        LanActivity lan = openLanScreen();
        ActivityController<FileExplorerActivity> explorer = openHost(lan);
        fileView(explorer.get()).performItemClick(null, names(explorer.get()).indexOf("pub"), 0);
        waitFor(() -> pub.equals(ReflectionHelpers.callInstanceMethod(presenter(explorer.get()), "getCurrentPath")));
        ReflectionHelpers.callInstanceMethod(presenter(explorer.get()), "runLoadTask");
        String folderName = lan.getString(R.string.operation_new_folder_name);
        File folder = new File(Samba.pub, folderName);
        waitFor(() -> folder.isDirectory() && names(explorer.get()).contains(folderName));
        String dir = pub + folderName + "/";

        assertTrue(runOperation(ActionType.COPY, a.getPath(), false, dir + "a.bin"));              // local to SMB
        assertArrayEquals(data, Files.readAllBytes(new File(folder, "a.bin").toPath()));
        assertTrue(runOperation(ActionType.COPY, dir + "a.bin", false, pub + "a.bin"));            // SMB to SMB
        assertArrayEquals(data, Files.readAllBytes(new File(Samba.pub, "a.bin").toPath()));
        assertTrue(runOperation(ActionType.COPY, pub + "a.bin", false, local + "/back/a.bin"));    // SMB to local
        assertArrayEquals(data, Files.readAllBytes(new File(local, "back/a.bin").toPath()));
        assertTrue(runOperation(ActionType.RENAME, pub + "a.bin", false, pub + "b.bin"));
        assertTrue(new File(Samba.pub, "b.bin").exists() && !new File(Samba.pub, "a.bin").exists());
        assertTrue(runOperation(ActionType.DELETE, dir, true, null));
        assertFalse(folder.exists());
    }

    @Test
    public void smbCopyCancelledMidway() throws Exception {
        File big = new File(Samba.pub, "big.bin");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(64L << 20);
        }
        File target = new File(Environment.getExternalStorageDirectory(), "big.bin");
        FileTaskManager manager = FileTaskManager.getInstance();
        assertTrue(manager.start(List.of(entry("smb://127.0.0.1/pub/big.bin", false, target.getPath())),
                ActionType.COPY, null));
        waitFor(() -> manager.getPercent() > 0);
        manager.cancel();
        waitFor(() -> !manager.isRunning());
        assertFalse(manager.isSucceeded());
        assertEquals(ErrorCode.CANCEL, manager.getStatus().getError());
        assertTrue(target.length() < big.length());
    }

    @Test
    public void smbFilesStreamThroughTheLoopbackServerWithRange() throws Exception {
        byte[] data = new byte[300000];
        new Random(2).nextBytes(data);
        Files.write(new File(Samba.pub, "clip.mp4").toPath(), data);
        SmbHttpServer server = streamServer();
        try {
            // As FileOpener hands SMB media to a player.
            String url = AuthProbe.resolveSmbUrl("smb://127.0.0.1/pub/clip.mp4");
            assertTrue(url, url.startsWith("http://127.0.0.1:"));

            HttpURLConnection whole = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, whole.getResponseCode());
            assertEquals("video/mp4", whole.getContentType());
            assertArrayEquals(data, whole.getInputStream().readAllBytes());

            HttpURLConnection part = (HttpURLConnection) new URL(url).openConnection();
            part.setRequestProperty("Range", "bytes=1000-1999");
            assertEquals(206, part.getResponseCode());
            assertEquals("bytes 1000-1999/300000", part.getHeaderField("Content-Range"));
            assertArrayEquals(Arrays.copyOfRange(data, 1000, 2000), part.getInputStream().readAllBytes());
        } finally {
            server.stop();
        }
    }

    /** Starts the loopback stream server as BackgroundService action 21 does, and waits for its port. */
    static SmbHttpServer streamServer() throws Exception {
        service(21);
        SmbHttpServer server = SmbHttpServer.getInstance();
        waitFor(() -> {
            try {
                return server.getBaseUrl() != null;
            } catch (NullPointerException notBoundYet) {
                return false;
            }
        });
        return server;
    }

    @Test
    public void subtitlesBesideAnSmbVideoAreListedAndShown() throws Exception {
        Files.write(new File(Samba.pub, "film.mp4").toPath(), new byte[1000]);
        Files.write(new File(Samba.pub, "a.srt").toPath(), "1\n00:00:01,000 --> 00:00:02,000\nhi\n".getBytes());
        Files.write(new File(Samba.pub, "b.srt").toPath(), "1\n00:00:01,000 --> 00:00:02,000\nho\n".getBytes());
        SmbHttpServer server = streamServer();
        try {
            VideoPlayTest.installPlugin();
            // As FileOpener hands an SMB video to the player.
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                    Uri.parse(AuthProbe.resolveSmbUrl("smb://127.0.0.1/pub/film.mp4")), "video/mp4");
            VideoPlayActivity act = VideoPlayTest.prepared(
                    Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get());
            ListView list = VideoPlayTest.openSubtitleDialog(act);
            assertEquals("1. a.srt", ((TextView) list.getChildAt(1)).getText().toString());
            assertEquals("2. b.srt", ((TextView) list.getChildAt(2)).getText().toString());
            assertFalse(SubtitleBusiness.getInstance().isSubtitleShowing());
            shadowOf(list).performItemClick(2);
            // The chosen .srt is fetched from the share into the cache and shown from there.
            File copy = new File(SmbManager.getInstance().buildOpenUrl("smb://127.0.0.1/pub/b.srt"));
            waitFor(() -> copy.isFile() && new String(Files.readAllBytes(copy.toPath())).endsWith("ho\n"));
            assertTrue(SubtitleBusiness.getInstance().isSubtitleShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void smbVideoIndexFeedsTheVideoCategory() throws Exception {
        File movies = new File(Samba.pub, "movies");
        movies.mkdirs();
        Files.write(new File(movies, "one.mp4").toPath(), new byte[1000]);
        Files.write(new File(movies, "notes.txt").toPath(), new byte[10]);
        SmbDeviceBean host = new SmbDeviceBean();
        host.setIp("127.0.0.1");
        host.setDeviceName("LOOP1");
        SmbDeviceManager.getInstance().saveDevice(host);   // as the scan found it
        String one = "smb://127.0.0.1/pub/movies/one.mp4";
        String two = "smb://127.0.0.1/pub/movies/two.mkv";

        service(12);   // the background index, as the start asks for it
        waitFor(() -> indexed().contains(one));
        assertFalse(indexed().toString(), indexed().contains("smb://127.0.0.1/pub/movies/notes.txt"));
        List<FileItem> buckets = LanFileOperator.getInstance().queryByType(FileCategory.Video, SortType.values()[0], null);
        assertEquals("movies", buckets.get(0).fileName);

        // A file copied into the share is saved to the index (action 14) only if it is a video.
        File txt = new File(Environment.getExternalStorageDirectory(), "copied.txt");
        Files.write(txt.toPath(), new byte[10]);
        assertTrue(runOperation(ActionType.COPY, txt.getPath(), false, "smb://127.0.0.1/pub/movies/copied.txt"));
        Intent save;
        while ((save = shadowOf(GlobalApplication.instance).getNextStartedService()) != null
                && save.getIntExtra("action", 0) != 14) {
        }
        service(14, save.getStringExtra("scan_path"));
        Files.write(new File(movies, "two.mkv").toPath(), new byte[1000]);
        service(14, two);   // one file saved into the share
        waitFor(() -> indexed().contains(two) && !SmbVideoBusiness.getInstance().hasRunningTasks());
        assertFalse(indexed().contains("smb://127.0.0.1/pub/movies/copied.txt"));

        new File(movies, "one.mp4").delete();
        service(13);   // rescan
        waitFor(() -> indexed().contains(two) && !indexed().contains(one));
    }

    static List<String> indexed() {
        List<String> paths = new ArrayList<String>();
        List<SmbVideoBean> videos = SmbVideoBusiness.getInstance().loadAll();
        for (SmbVideoBean video : videos == null ? new ArrayList<SmbVideoBean>() : videos) {
            paths.add(video.getFilePath());
        }
        return paths;
    }

    /** Hands BackgroundService an action, as the app's startService does. */
    static void service(int action, String... scanPath) {
        Intent intent = new Intent(GlobalApplication.instance, BackgroundService.class).putExtra("action", action);
        if (scanPath.length > 0) {
            intent.putExtra("scan_path", scanPath[0]);
        }
        Robolectric.buildService(BackgroundService.class, intent).get().onStartCommand(intent, 0, 1);
    }

    /** Runs one operation as the explorer's startOperation hands it to the engine, and waits for its end. */
    static boolean runOperation(ActionType type, String source, boolean dir, String target) throws Exception {
        FileTaskManager manager = FileTaskManager.getInstance();
        assertTrue(manager.start(List.of(entry(source, dir, target)), type, null));
        waitFor(() -> !manager.isRunning());
        return manager.isSucceeded();
    }

    static SourceEntry entry(String source, boolean dir, String target) {
        SourceEntry entry = new SourceEntry();
        entry.file = new FileItem();
        entry.file.filePath = source;
        entry.file.fileName = PathUtils.getFileName(source);
        entry.file.isDirectory = dir;
        entry.targetPath = target;
        return entry;
    }

    static Object presenter(Activity explorer) {
        return ReflectionHelpers.getField(explorer, "presenter");
    }

    /** The explorer's visible grid or list. */
    static AbsListView fileView(Activity explorer) {
        AbsListView grid = explorer.findViewById(R.id.file_grid);
        return grid.getVisibility() == View.VISIBLE ? grid : (AbsListView) explorer.findViewById(R.id.file_list);
    }

    static List<String> names(Activity explorer) {
        List<String> names = new ArrayList<String>();
        Adapter adapter = fileView(explorer).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((FileItem) adapter.getItem(i)).fileName);
        }
        return names;
    }

    static Dao<SmbUserBean, String> users() throws Exception {
        return RemoteDbHelper.getInstance().getDao(SmbUserBean.class);
    }

    static List<String> shownHosts(GridView grid) {
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            DeviceItem item = (DeviceItem) grid.getAdapter().getItem(i);
            shown.add(item.mounted ? "add" : item.path + (item.removable ? " locked" : " open"));
        }
        return shown;
    }

    /**
     * The LAN screen as the main screen's LAN tile starts it (MainActivity.openCategory(Lan); the
     * tile's click is tested in MainScreenTest).
     */
    static LanActivity openLanScreen() {
        ActivityController<LanActivity> screen = Robolectric.buildActivity(LanActivity.class,
                new Intent(GlobalApplication.instance, LanActivity.class)).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** Opens the loopback host's shares in the explorer, as the LAN screen does, and waits for them. */
    static ActivityController<FileExplorerActivity> openHost(LanActivity lan) throws Exception {
        lan.openLanFolder("127.0.0.1");
        ActivityController<FileExplorerActivity> explorer = Robolectric.buildActivity(FileExplorerActivity.class,
                shadowOf(lan).getNextStartedActivity()).setup();
        screens.add(explorer);
        waitFor(() -> names(explorer.get()).contains("pub"));
        return explorer;
    }

    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    /** Screens left open would take the bus's events from later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        idle();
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

