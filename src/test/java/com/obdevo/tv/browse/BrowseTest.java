package com.obdevo.tv.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import com.obdevo.tv.StartApp;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.download.aria.AriaTask;
import com.obdevo.tv.business.download.aria.item.Status;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.StorageVolume;
import com.obdevo.tv.util.VolumeType;
import com.obdevo.tv.view.FileExplorerActivity;
import com.obdevo.tv.view.MainActivity;
import com.obdevo.tv.view.RemoteActivity;
import com.obdevo.tv.view.VolumeActivity;
import com.obdevo.tv.view.component.RoundProgressBar;
import com.obdevo.tv.view.dialog.DownloadMenuDialog;
import com.obdevo.tv.view.dialog.FileInfoDialog;
import com.obdevo.tv.view.model.DownloadItem;
import com.obdevo.tv.view.model.FileAction;
import com.obdevo.tv.view.model.MenuItem;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    File root;

    @Before
    public void setUp() {
        CacheCleaner.clearCache();
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
    }

    /** Activities the test started; paused after it so that they leave the event bus. */
    static final List<Activity> opened = new ArrayList<Activity>();

    static <T extends Activity> T track(T activity) {
        opened.add(activity);
        return activity;
    }

    @After
    public void tearDown() {
        closeAll();
    }

    static void closeAll() {
        for (Activity activity : opened) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, up to 10 s of background work. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Clicks the view and starts the activity the click asked for. */
    static Activity follow(Activity from, View clicked) throws Exception {
        clicked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return track(Robolectric.buildActivity(cls, next).setup().get());
    }

    /** Writes a file of the given size with the given modification time. */
    static File write(File file, int size, long modified) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        file.setLastModified(modified);
        return file;
    }

    /** Starts the app with the "open" hand-over, as a launcher shortcut or USB prompt does. */
    static Activity open(String type, String path) throws Exception {
        Intent extras = new Intent();
        extras.putExtra("open", type);
        extras.putExtra("path", path);
        return track(StartApp.launch(extras));
    }

    static List<String> names(AbsListView list) {
        List<String> names = new ArrayList<String>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((FileItem) adapter.getItem(i)).fileName);
        }
        return names;
    }

    /** Presses and releases the Back key. */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void volumeListOpensExplorerRemoteAndGoesBack() throws Exception {
        Activity main = track(StartApp.launch(null));
        final VolumeActivity volumes = (VolumeActivity) follow(main, main.findViewById(R.id.main_all));
        final ViewGroup area = volumes.findViewById(R.id.volume_area);
        waitFor(() -> area.getChildCount() > 0);
        // Robolectric's external files dir sits outside the primary storage, so it is a second
        // (removable) volume: removable volumes come first, the local one last.
        assertEquals(CacheCleaner.getVolumes().size(), area.getChildCount());
        View item = area.getChildAt(area.getChildCount() - 1);
        assertEquals(volumes.getString(R.string.str_item_volume_name),
                ((TextView) item.findViewById(R.id.item_volume_name)).getText().toString());
        assertTrue(((RoundProgressBar) item.findViewById(R.id.item_volume_bar)).getProgress() > 0);
        assertTrue(((TextView) item.findViewById(R.id.item_volume_all)).getText().toString()
                .endsWith(PathUtils.formatSize(root.getTotalSpace())));

        Activity explorer = follow(volumes, item);
        assertEquals(FileExplorerActivity.class, explorer.getClass());
        assertEquals(root.getPath(), Prefs.getString("s_exp_cur_file_path", ""));

        item.findViewById(R.id.remote_btn).performClick();
        assertEquals(RemoteActivity.class.getName(),
                shadowOf(volumes).getNextStartedActivity().getComponent().getClassName());

        back(volumes);
        assertEquals(MainActivity.class.getName(),
                shadowOf(volumes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(volumes.isFinishing());
    }

    @Test
    public void folderBrowsingListsEntersAndGoesBack() throws Exception {
        long now = System.currentTimeMillis();
        write(new File(root, "Movies/clip.txt"), 10, now);
        new File(root, "empty").mkdirs();
        write(new File(root, "a.txt"), 10, now - 60000);
        write(new File(root, "b.txt"), 10, now);
        write(new File(root, ".secret.txt"), 10, now);
        AppSettings.setShowHiddenFile(false);
        AppSettings.setSortKey(SortType.name);
        AppSettings.setViewMode(1);

        final Activity explorer = open("File", root.getPath());
        AbsListView list = explorer.findViewById(R.id.file_list);
        waitFor(() -> list.isShown());
        List<String> top = names(list);
        assertFalse(explorer.findViewById(R.id.file_grid).isShown());
        assertFalse(top.contains(".secret.txt"));
        assertTrue(top.indexOf("a.txt") < top.indexOf("b.txt"));
        // A known top-level folder shows its description.
        View movies = list.getAdapter().getView(top.indexOf("Movies"), null, list);
        assertEquals("Videos", ((TextView) movies.findViewById(R.id.file_item_name_relate)).getText().toString());

        list.performItemClick(null, top.indexOf("Movies"), 0);
        waitFor(() -> names(list).contains("clip.txt"));
        assertEquals(new File(root, "Movies").getPath(), Prefs.getString("s_exp_cur_file_path", ""));

        back(explorer);
        waitFor(() -> names(list).equals(top));
        list.performItemClick(null, top.indexOf("empty"), 0);
        View empty = explorer.findViewById(R.id.explorer_empty);
        waitFor(() -> empty.isShown());
        assertEquals(explorer.getString(R.string.exp_empty_file),
                ((TextView) empty.findViewById(R.id.text)).getText().toString());

        back(explorer);
        waitFor(() -> list.isShown());
        back(explorer);
        assertEquals(VolumeActivity.class.getName(),
                shadowOf(explorer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(explorer.isFinishing());
    }

    @Test
    public void gridSortsByDateShowsHiddenAndTheDetailsLine() throws Exception {
        long now = System.currentTimeMillis();
        write(new File(root, "a.txt"), 2048, now - 60000);
        write(new File(root, "b.txt"), 10, now);
        write(new File(root, ".secret.txt"), 10, now - 120000);
        AppSettings.setShowHiddenFile(true);
        AppSettings.setSortKey(SortType.date);
        AppSettings.setViewMode(0);

        Activity explorer = open("File", root.getPath());
        AbsListView grid = explorer.findViewById(R.id.file_grid);
        waitFor(() -> grid.isShown());
        List<String> items = names(grid);
        assertTrue(items.indexOf("b.txt") < items.indexOf("a.txt"));
        assertTrue(items.indexOf("a.txt") < items.indexOf(".secret.txt"));

        grid.requestFocus();
        grid.setSelection(items.indexOf("a.txt"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a.txt", ((TextView) explorer.findViewById(R.id.file_name)).getText().toString());
        assertEquals("(2.05 kB)", ((TextView) explorer.findViewById(R.id.file_size)).getText().toString());
    }

    @Test
    public void usbModeListsOneVolumeAndBackFinishes() throws Exception {
        String usbRoot = null;
        for (StorageVolume volume : CacheCleaner.getVolumes()) {
            if (volume.getType() != VolumeType.INTERNAL) {
                usbRoot = volume.root.getPath();
            }
        }
        write(new File(root, "Music/local.mp3"), 10, System.currentTimeMillis());
        write(new File(usbRoot, "Music/usb.mp3"), 10, System.currentTimeMillis());

        // Each mounted volume is scanned (MountReceiver's action 3); the USB dialog then opens
        // the app on one of them.
        for (String volume : CacheCleaner.getPaths()) {
            Intent scan = new Intent(RuntimeEnvironment.getApplication(), BackgroundService.class);
            scan.putExtra("action", 3);
            scan.putExtra("scan_volume_path", volume);
            CategoryTest.runService(scan);
        }
        Activity explorer = open("Music", usbRoot);
        AbsListView grid = explorer.findViewById(R.id.file_grid);
        waitFor(() -> names(grid).equals(Collections.singletonList("usb.mp3")));
        back(explorer);
        assertTrue(explorer.isFinishing());
    }

    @Test
    public void downloadFolderModeStaysUnderItsRoot() throws Exception {
        File downloads = new File(root, "xbfile/down");
        write(new File(downloads, "show/ep1.txt"), 10, System.currentTimeMillis());
        AppSettings.setViewMode(1);
        Activity main = track(StartApp.launch(null));
        Status status = new Status();
        status.status = "complete";
        status.dir = downloads.getPath();
        new DownloadMenuDialog(main, new DownloadItem(new AriaTask(status))).findViewById(R.id.btn_open).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity explorer = track(Robolectric.buildActivity(FileExplorerActivity.class, next).setup().get());

        AbsListView list = explorer.findViewById(R.id.file_list);
        waitFor(() -> names(list).equals(Collections.singletonList("show")));
        list.performItemClick(null, 0, 0);
        waitFor(() -> names(list).equals(Collections.singletonList("ep1.txt")));
        back(explorer);
        waitFor(() -> names(list).equals(Collections.singletonList("show")));
        assertFalse(explorer.isFinishing());
        back(explorer);
        assertTrue(explorer.isFinishing());
        assertEquals(null, shadowOf(explorer).getNextStartedActivity());
    }

    /** Opens the explorer's menu with the Menu key and clicks the item of the given action. */
    static void menu(Activity explorer, FileAction action) {
        explorer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        explorer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[] {R.id.menu_list, R.id.menu_list_right}) {
            AbsListView panel = content.findViewById(id);
            for (int i = 0; panel.getAdapter() != null && i < panel.getAdapter().getCount(); i++) {
                if (((MenuItem) panel.getAdapter().getItem(i)).getAction() == action) {
                    panel.performItemClick(null, i, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + action);
    }

    @Test
    public void selectModeAndActionMenu() throws Exception {
        long now = System.currentTimeMillis();
        write(new File(root, "a.txt"), 10, now - 60000);
        write(new File(root, "b.txt"), 10, now);
        write(new File(root, "c.txt"), 10, now - 30000);
        AppSettings.setShowHiddenFile(false);
        AppSettings.setSortKey(SortType.name);
        AppSettings.setViewMode(1);
        Activity explorer = open("File", root.getPath());
        AbsListView list = explorer.findViewById(R.id.file_list);
        waitFor(() -> names(list).equals(Arrays.asList("a.txt", "b.txt", "c.txt")));
        TextView bottom = explorer.findViewById(R.id.file_name);
        String selected = explorer.getString(R.string.file_select_bottom_title);

        // A long press enters select mode with that item selected; a click toggles another.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(String.format(selected, 1), bottom.getText().toString());
        list.performItemClick(null, 1, 0);
        assertEquals(String.format(selected, 2), bottom.getText().toString());
        menu(explorer, FileAction.SELECT_ALL);
        assertEquals(String.format(selected, 3), bottom.getText().toString());
        menu(explorer, FileAction.SELECT_NONE);
        assertEquals(String.format(selected, 0), bottom.getText().toString());
        menu(explorer, FileAction.EXIT_SELECT);
        assertFalse(explorer.findViewById(R.id.menu_tip).isShown());
        menu(explorer, FileAction.SELECT_MODE);
        assertTrue(explorer.findViewById(R.id.menu_tip).isShown());
        menu(explorer, FileAction.EXIT_SELECT);

        menu(explorer, FileAction.FILE_SORT_DATE);
        waitFor(() -> names(list).equals(Arrays.asList("b.txt", "c.txt", "a.txt")));
        menu(explorer, FileAction.FILE_SORT_NAME);
        waitFor(() -> names(list).equals(Arrays.asList("a.txt", "b.txt", "c.txt")));
        menu(explorer, FileAction.FILE_GRID_VIEW);
        AbsListView grid = explorer.findViewById(R.id.file_grid);
        waitFor(() -> grid.isShown() && !list.isShown() && names(grid).size() == 3);
        menu(explorer, FileAction.FILE_LIST_VIEW);
        waitFor(() -> list.isShown() && !grid.isShown());

        menu(explorer, FileAction.RESCAN);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(1, scan.getIntExtra("action", 0));
        menu(explorer, FileAction.NEW_FOLDER);
        String folder = explorer.getString(R.string.operation_new_folder_name);
        waitFor(() -> names(list).contains(folder));
        assertTrue(new File(root, folder).isDirectory());

        // The item under the cursor is the one the menu acts on.
        list.requestFocus();
        list.setSelection(names(list).indexOf("b.txt"));
        menu(explorer, FileAction.SHOW_INFO);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FileInfoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
