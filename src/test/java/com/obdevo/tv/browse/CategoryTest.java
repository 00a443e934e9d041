package com.obdevo.tv.browse;

import static com.obdevo.tv.browse.BrowseTest.back;
import static com.obdevo.tv.browse.BrowseTest.follow;
import static com.obdevo.tv.browse.BrowseTest.names;
import static com.obdevo.tv.browse.BrowseTest.waitFor;
import static com.obdevo.tv.browse.BrowseTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.obdevo.tv.StartApp;
import com.obdevo.tv.business.category.FileCategoryManager;
import com.obdevo.tv.business.resdata.VideoBusiness;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.business.scan.ScanManager;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.db.CategoryDaoImpl;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.server.ServerDataTest;
import com.obdevo.tv.standin.AppStoreServer;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.view.VideoGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;

import javax.imageio.ImageIO;

/** Category lists read from the per-volume media database that the start's scan fills. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    File root;

    @Before
    public void setUp() {
        CacheCleaner.clearCache();
        root = Environment.getExternalStorageDirectory();
        AppSettings.setShowHiddenFile(false);
        // Activities that earlier test classes left resumed stay on the app's static event bus and
        // would take the events (the first subscriber marks them handled): drop them.
        Map<Class<?>, Set<Object>> handlers = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(EventPoster.class, "bus"), "handlersByType");
        for (Set<Object> set : handlers.values()) {
            set.removeIf(handler -> ReflectionHelpers.getField(handler, "target") instanceof Activity);
        }
    }

    @After
    public void tearDown() {
        BrowseTest.closeAll();
    }

    /** Runs BackgroundService on the scan the start asked for (action 1) and waits for it. */
    static void runStartScan() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(BackgroundService.class.getName())
                    && intent.getIntExtra("action", 0) == 1) {
                runService(intent);
            }
        }
    }

    /** Hands the intent to BackgroundService as the system would and waits for the scan. */
    static void runService(Intent intent) throws Exception {
        Robolectric.buildService(BackgroundService.class, intent).get().onStartCommand(intent, 0, 1);
        waitFor(() -> !ScanManager.getInstance().hasScanTask());
    }

    /** The app's own resource package: an APK of this app, at the installed version. */
    static File ownApk() throws Exception {
        Properties config = new Properties();
        config.load(CategoryTest.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        return new File(config.getProperty("android_resource_apk"));
    }

    @Test
    public void videoAndImageBucketsThenTheirFiles() throws Exception {
        write(new File(root, "Movies/trip.mp4"), 200 * 1024, System.currentTimeMillis());
        write(new File(root, "Movies/tiny.mp4"), 1024, System.currentTimeMillis());
        write(new File(root, "Pictures/Camera/p1.jpg"), 200 * 1024, System.currentTimeMillis());
        Activity main = BrowseTest.track(StartApp.launch(null));
        runStartScan();

        Activity video = follow(main, main.findViewById(R.id.main_video));
        AbsListView grid = video.findViewById(R.id.file_grid);
        waitFor(() -> names(grid).equals(Collections.singletonList("MOVIES")));
        grid.performItemClick(null, 0, 0);
        waitFor(() -> names(grid).equals(Collections.singletonList("trip.mp4")));
        back(video);
        waitFor(() -> names(grid).equals(Collections.singletonList("MOVIES")));

        Activity image = follow(main, main.findViewById(R.id.main_image));
        AbsListView images = image.findViewById(R.id.file_grid);
        waitFor(() -> names(images).equals(Collections.singletonList("CAMERA")));
        images.performItemClick(null, 0, 0);
        waitFor(() -> names(images).equals(Collections.singletonList("p1.jpg")));
    }

    @Test
    public void recommendationSettingShowsTheServersVideosOverTheVideoList() throws Exception {
        write(new File(root, "Movies/trip.mp4"), 200 * 1024, System.currentTimeMillis());
        AppStoreServer server = ServerDataTest.appStore();
        server.start();
        try {
            Activity main = BrowseTest.track(StartApp.launch(null));
            runStartScan();
            waitFor(() -> VideoBusiness.getInstance().getVideoList() != null);
            Activity settings = follow(main, main.findViewById(R.id.more));
            settings.findViewById(R.id.setting_show_recommend).performClick();

            Activity video = follow(main, main.findViewById(R.id.main_video));
            waitFor(() -> video.findViewById(R.id.ext_block).isShown());
            ViewGroup strip = video.findViewById(R.id.ext_list);
            // The server's two videos, then the entry that opens the video guide.
            assertEquals(3, strip.getChildCount());
            strip.getChildAt(2).performClick();
            assertEquals(VideoGuideActivity.class.getName(),
                    shadowOf(video).getNextStartedActivity().getComponent().getClassName());

            settings.findViewById(R.id.setting_show_recommend).performClick();
            Activity again = follow(main, main.findViewById(R.id.main_video));
            AbsListView grid = again.findViewById(R.id.file_grid);
            waitFor(() -> names(grid).equals(Collections.singletonList("MOVIES")));
            assertFalse(again.findViewById(R.id.ext_block).isShown());
        } finally {
            server.stop();
        }
    }

    @Test
    public void apkListWithBadgeAndOfficeList() throws Exception {
        File apk = new File(root, "Download/kls.apk");
        apk.getParentFile().mkdirs();
        Files.copy(ownApk().toPath(), apk.toPath());
        write(new File(root, "Documents/report.doc"), 10, System.currentTimeMillis());
        Activity main = BrowseTest.track(StartApp.launch(null));
        runStartScan();

        Activity apks = follow(main, main.findViewById(R.id.main_apk));
        AbsListView grid = apks.findViewById(R.id.file_grid);
        waitFor(() -> names(grid).equals(Collections.singletonList("kls.apk")));
        assertFalse(apks.findViewById(R.id.ext_block).isShown());
        View state = grid.getAdapter().getView(0, null, grid).findViewById(R.id.file_item_state);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(R.drawable.apk_state_installed, shadowOf(state.getBackground()).getCreatedFromResId());

        Activity office = follow(main, main.findViewById(R.id.main_office));
        AbsListView docs = office.findViewById(R.id.file_grid);
        waitFor(() -> names(docs).equals(Collections.singletonList("report.doc")));
    }

    /** Sends BackgroundService a scan action for one path, as the app's senders do. */
    static void scan(int action, String path) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundService.class);
        intent.putExtra("action", action);
        intent.putExtra("scan_path", path);
        runService(intent);
    }

    static List<String> music() {
        List<String> names = new ArrayList<String>();
        for (FileItem item : FileCategoryManager.getInstance().queryFiles(FileCategory.Audio, SortType.name, null, null)) {
            names.add(item.fileName);
        }
        return names;
    }

    @Test
    public void scanRulesNewFileJoinsDeletedLeavesHiddenFollowsSetting() throws Exception {
        File one = write(new File(root, "Music/one.mp3"), 10, System.currentTimeMillis());
        write(new File(root, ".private/two.mp3"), 10, System.currentTimeMillis());
        scan(1, null);
        assertEquals(Arrays.asList("one.mp3"), music());

        // A new file (MediaScannerReceiver, file operations: action 4) joins its category.
        File three = write(new File(root, "Music/three.mp3"), 10, System.currentTimeMillis());
        scan(4, three.getPath());
        assertEquals(Arrays.asList("one.mp3", "three.mp3"), music());

        // A deleted file (delete operations: action 11) leaves it.
        one.delete();
        scan(11, one.getPath());
        assertEquals(Arrays.asList("three.mp3"), music());

        // Hidden folders are scanned once the setting shows them (the menu's rescan: action 6).
        AppSettings.setShowHiddenFile(true);
        Intent rescan = new Intent(RuntimeEnvironment.getApplication(), BackgroundService.class);
        rescan.putExtra("action", 6);
        rescan.putExtra("scan_type", FileCategory.Audio.ordinal());
        runService(rescan);
        assertEquals(Arrays.asList("three.mp3", "two.mp3"), music());
    }

    @Test
    public void folderListAsksForAMissingThumbnailAndShowsIt() throws Exception {
        File picture = new File(root, "Pictures/p.png");
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        AppSettings.setViewMode(0);
        Activity explorer = BrowseTest.open("File", picture.getParent());
        AbsListView grid = explorer.findViewById(R.id.file_grid);
        waitFor(() -> names(grid).equals(Collections.singletonList("p.png")));

        // The listing asks BackgroundService (action 9) for the thumbnail; once made, the list
        // reloads with it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(9, intent.getIntExtra("action", 0));
        runService(intent);
        String thumb = CategoryDaoImpl.getThumbnailPath(picture.getPath(), root.getPath());
        waitFor(() -> thumb.equals(((FileItem) grid.getAdapter().getItem(0)).thumbPath));
        assertTrue(new File(thumb).length() > 0);
    }
}
