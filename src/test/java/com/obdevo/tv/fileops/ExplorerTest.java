package com.obdevo.tv.fileops;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.FileExplorerActivity;
import com.obdevo.tv.view.browse.FileInteractionHub;
import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.view.model.FileAction;
import com.obdevo.tv.view.model.MenuItem;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Opens the explorer on a folder of external storage and drives it as the user does.
 */
abstract class ExplorerTest {
    File src;
    FileExplorerActivity activity;
    FileInteractionHub hub;

    @Before
    public void makeSource() throws Exception {
        src = new File(Environment.getExternalStorageDirectory(), "src");
        assertTrue(src.mkdirs());
        CacheCleaner.clearCache();
        waitFor(() -> !FileTaskManager.getInstance().isRunning());
    }

    void open(File dir) throws Exception {
        Prefs.putInt("s_category", CategoryType.File.ordinal());
        Prefs.putString("s_exp_cur_file_path", dir.getPath());
        activity = Robolectric.buildActivity(FileExplorerActivity.class).setup().get();
        java.lang.reflect.Field field = FileExplorerActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        hub = (FileInteractionHub) field.get(activity);
        loaded(dir);
    }

    void go(File dir) throws Exception {
        hub.openCategory(CategoryType.File, dir.getPath());
        loaded(dir);
    }

    void loaded(File dir) throws Exception {
        waitFor(() -> names().size() == dir.list().length);
    }

    List<String> names() {
        List<String> names = new ArrayList<String>();
        for (FileItem item : hub.getAllFiles()) {
            names.add(item.fileName);
        }
        return names;
    }

    void select(String name) {
        int position = names().indexOf(name);
        assertTrue(name, position >= 0);
        hub.selectItem(position);
    }

    /** Clicks the listed file, as the OK key on it does. */
    void click(String name) throws Exception {
        int position = names().indexOf(name);
        assertTrue(name, position >= 0);
        hub.onFileClick(position);
        settle();
    }

    /** Opens the action menu with the Menu key and clicks the item of the action. */
    void menu(FileAction action) throws Exception {
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        View content = shadowOf(GlobalApplication.instance).getLatestPopupWindow().getContentView();
        ListView list = (ListView) content.findViewById(R.id.menu_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getAction() == action) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + action);
    }

    AbsListView activeList() {
        AbsListView grid = (AbsListView) activity.findViewById(R.id.file_grid);
        return grid.getAdapter() != null ? grid : (AbsListView) activity.findViewById(R.id.file_list);
    }

    /** Waits for the running file task to end, then for its result on the main thread. */
    void finish() throws Exception {
        waitFor(() -> !FileTaskManager.getInstance().isRunning());
        settle();
    }

    static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(int id) {
        return GlobalApplication.instance.getString(id);
    }

    static void write(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
