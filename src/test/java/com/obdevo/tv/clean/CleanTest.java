package com.obdevo.tv.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.StartApp;
import com.obdevo.tv.bean.category.ApkFileBean;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.clean.CleanManager;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.clean.ManagerState;
import com.obdevo.tv.business.clean.task.Task;
import com.obdevo.tv.db.CategoryDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.receiver.PackageReceiver;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.view.CleanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanTest {

    File ext;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheCleaner.clearCache();
        ext = Environment.getExternalStorageDirectory();
    }

    /** Installs a user package and tells the app as the system's package broadcast does. */
    static void install(String pkg, int versionCode) throws Exception {
        install(pkg, versionCode, 0);
    }

    static void install(String pkg, int versionCode, int flags) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(GlobalApplication.instance.getPackageManager()).installPackage(info);
        new PackageReceiver().onReceive(GlobalApplication.instance,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        waitFor(() -> PackageBusiness.getInstance().isInstalled(pkg));
    }

    /** Removes a package and tells the app as the system's package broadcast does. */
    static void uninstall(String pkg) {
        shadowOf(GlobalApplication.instance.getPackageManager()).deletePackage(pkg);
        new PackageReceiver().onReceive(GlobalApplication.instance,
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
    }

    static File write(File f, int size) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // The app's clock moves with the real one, so its delayed and rate-limited work runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("in time", done.getAsBoolean());
    }

    CleanActivity openClean() throws Exception {
        Activity main = StartApp.launch(null);
        main.findViewById(R.id.clear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CleanActivity.class.getName(), next.getComponent().getClassName());
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class, next).setup().get();
        waitFor(() -> manager(clean).getState() != ManagerState.Scanning
                && manager(clean).getState() != ManagerState.Waiting);
        return clean;
    }

    static CleanManager manager(CleanActivity a) {
        try {
            java.lang.reflect.Field f = CleanActivity.class.getDeclaredField("cleanManager");
            f.setAccessible(true);
            return (CleanManager) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void scanShowsGroupsThenNormalCleanDeletesSelected() throws Exception {
        install("com.test.cached", 1);
        File cache = write(new File(ext, "Android/data/com.test.cached/cache/c.bin"), 1000);
        File remain = write(new File(ext, "Android/data/com.test.removed/files/r.bin"), 2000);
        File rubbish = write(new File(ext, "gitv/log/l.txt"), 300);
        // The rule file: kept for an app still installed, and never for a DontClean rule.
        File ifGone = write(new File(ext, "sohu/ott/temp/t.tmp"), 50);
        install("com.baidu.input_tv", 1);
        File ifGoneButInstalled = write(new File(ext, "baidu/input_tv/d.dat"), 70);
        File dontClean = write(new File(ext, "tencent/MicroMsg/m.dat"), 60);
        File adLog = write(new File(ext, "adlogs/a.log"), 400);
        File big = new File(ext, "Movies/big.bin");
        big.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(11 * 1024 * 1024);
        }

        ActivityManager.RunningAppProcessInfo bg = new ActivityManager.RunningAppProcessInfo(
                "com.test.bg", 4242, new String[] {"com.test.bg"});
        bg.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) GlobalApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(java.util.Collections.singletonList(bg));

        CleanActivity clean = openClean();
        assertEquals(ManagerState.Scanned, manager(clean).getState());
        assertEquals(1, manager(clean).findTaskOf(CleanType.Memory).getCount());
        List<Task> tasks = manager(clean).getCurrentTasks();
        assertEquals(6, tasks.size());
        assertEquals(1000, manager(clean).findTaskOf(CleanType.AppCache).getTotalSize());
        assertEquals(2000, manager(clean).findTaskOf(CleanType.AppRemain).getTotalSize());
        assertEquals(350, manager(clean).findTaskOf(CleanType.AppRubbish).getTotalSize());
        assertEquals(400, manager(clean).findTaskOf(CleanType.AdLog).getTotalSize());
        assertEquals(11 * 1024 * 1024, manager(clean).getSizeOfType(CleanType.BigOutdated));
        assertEquals("6 items found", text(clean, R.id.clean_scan_count));
        assertEquals("3.75", text(clean, R.id.clean_scan_size));
        assertEquals("kB", text(clean, R.id.clean_scan_type));
        assertEquals(6, ((ListView) clean.findViewById(R.id.clean_list)).getAdapter().getCount());

        clean.findViewById(R.id.btn_border).performClick();
        waitFor(() -> manager(clean).getState() == ManagerState.Cleaned);
        assertFalse(cache.exists());
        assertFalse(remain.exists());
        assertFalse(rubbish.exists());
        assertFalse(ifGone.exists());
        assertTrue(ifGoneButInstalled.exists());
        assertTrue(dontClean.exists());
        assertFalse(adLog.exists());
        assertTrue(big.exists());
        assertEquals("com.test.bg", shadowOf(am).getBackgroundPackage());
        assertTrue(clean.findViewById(R.id.result_view).isShown());
        assertEquals("3.75 kB", text(clean, R.id.clean_result_size) + " " + text(clean, R.id.clean_result_type));
        assertEquals("3.75 kB", text(clean, R.id.clean_total_count));
        assertTrue(clean.findViewById(R.id.deep_border).isShown());
    }

    /** The row texts an adapter list shows. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            out.append(((TextView) row.findViewById(R.id.item_title)).getText()).append('|');
        }
        return out.toString();
    }

    static void clickRow(ListView list, int position) {
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailTogglesAGroupThatNormalCleanThenKeeps() throws Exception {
        install("com.test.one", 1);
        install("com.test.two", 1);
        File one = write(new File(ext, "Android/data/com.test.one/cache/a.bin"), 1000);
        File two = write(new File(ext, "Android/data/com.test.two/cache/b.bin"), 500);

        CleanActivity clean = openClean();
        ListView cleanList = clean.findViewById(R.id.clean_list);
        Task cache = manager(clean).findTaskOf(CleanType.AppCache);
        clickRow(cleanList, manager(clean).getCurrentTasks().indexOf(cache));
        assertTrue(clean.findViewById(R.id.detail_view).isShown());
        ListView detail = clean.findViewById(R.id.detail_list);
        assertEquals(2, detail.getAdapter().getCount());
        assertEquals("2 items", text(clean, R.id.scan_item_count));

        clickRow(detail, 0); // the larger one, com.test.one
        assertEquals("1 items", text(clean, R.id.scan_item_count));
        assertEquals("500 B", text(clean, R.id.scan_item_size));

        clean.onBackPressed();
        assertTrue(clean.findViewById(R.id.clean_view).isShown());
        clean.findViewById(R.id.btn_border).performClick();
        waitFor(() -> manager(clean).getState() == ManagerState.Finish);
        assertTrue(one.exists());
        assertFalse(two.exists());
    }

    @Test
    public void deepCleanDeletesTheChosenLargeFile() throws Exception {
        File big = new File(ext, "Movies/big.bin");
        big.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(11 * 1024 * 1024);
        }

        CleanActivity clean = openClean();
        // Nothing for the normal clean: the scan goes straight to the result with the deep clean offered.
        assertEquals(ManagerState.Cleaned, manager(clean).getState());
        assertTrue(clean.findViewById(R.id.deep_border).isShown());
        assertEquals("11.53 MB", text(clean, R.id.deep_size));

        clean.findViewById(R.id.deep_border).performClick();
        ListView detail = clean.findViewById(R.id.detail_list);
        assertEquals("big.bin|", rows(detail));
        assertEquals(clean.getString(R.string.com_back), text(clean, R.id.btn_text));
        clickRow(detail, 0);
        assertEquals(clean.getString(R.string.clean_btn_deep), text(clean, R.id.btn_text));

        clean.findViewById(R.id.btn_border).performClick();
        waitFor(() -> manager(clean).getState() == ManagerState.Finish);
        assertFalse(big.exists());
        assertEquals(11 * 1024 * 1024, manager(clean).getDeepCleanedSize());
        assertEquals(clean.getString(R.string.clean_state_cleaned), text(clean, R.id.state_text));
    }

    @Test
    public void backWhileCleaningAsksToConfirmAndLeaves() throws Exception {
        write(new File(ext, "Android/data/com.test.removed/r.bin"), 100);
        CleanActivity clean = openClean();
        clean.findViewById(R.id.btn_border).performClick();
        assertEquals(ManagerState.Cleaning, manager(clean).getState());

        clean.onBackPressed();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(clean.isFinishing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(clean.isFinishing());
    }

    /** An APK file as the media scan records it. */
    void addApk(String name, int size, int versionCode, String pkg) throws Exception {
        File f = write(new File(ext, "Download/" + name), size);
        ApkFileBean bean = new ApkFileBean();
        bean.setFilePath(f.getPath());
        bean.setFileName(name);
        bean.setFileSize(size);
        bean.setAppName(name);
        bean.setVersionCode(versionCode);
        bean.setPackageName(pkg);
        CategoryDbHelper.getInstance(ext.getPath()).getApkFileDao().create(bean);
    }

    @Test
    public void apkGroupSelectsOldAndInstalledFilesOnly() throws Exception {
        install("com.test.apk", 2);
        addApk("new.apk", 100, 3, "com.test.apk");
        addApk("old.apk", 100, 1, "com.test.apk");
        addApk("same.apk", 100, 2, "com.test.apk");
        addApk("other.apk", 100, 1, "com.test.absent");

        CleanActivity clean = openClean();
        Task apk = manager(clean).findTaskOf(CleanType.ApkFile);
        assertEquals(400, apk.getTotalSize());
        assertEquals(200, apk.getFirstItem());
        clickRow(clean.findViewById(R.id.clean_list), manager(clean).getCurrentTasks().indexOf(apk));
        String rows = rows(clean.findViewById(R.id.detail_list));
        assertTrue(rows, rows.contains(clean.getString(R.string.clean_apk_state_new) + "new.apk"));
        assertTrue(rows, rows.contains(clean.getString(R.string.clean_apk_state_old) + "old.apk"));
        assertTrue(rows, rows.contains(clean.getString(R.string.clean_apk_state_install) + "same.apk"));
        assertTrue(rows, rows.contains(clean.getString(R.string.clean_apk_state_normal) + "other.apk"));

        clean.findViewById(R.id.btn_border).performClick();
        waitFor(() -> manager(clean).getState() == ManagerState.Finish);
        assertTrue(new File(ext, "Download/new.apk").exists());
        assertFalse(new File(ext, "Download/old.apk").exists());
        assertFalse(new File(ext, "Download/same.apk").exists());
        assertTrue(new File(ext, "Download/other.apk").exists());
    }

    @Test
    public void groupWithNothingToCleanOpensNoDetail() throws Exception {
        install("com.test.empty", 1);
        new File(ext, "Android/data/com.test.empty/cache").mkdirs();
        write(new File(ext, "Android/data/com.test.removed/r.bin"), 100);

        CleanActivity clean = openClean();
        Task cache = manager(clean).findTaskOf(CleanType.AppCache);
        assertEquals(0, cache.getChildren().size());
        clickRow(clean.findViewById(R.id.clean_list), manager(clean).getCurrentTasks().indexOf(cache));
        assertFalse(clean.findViewById(R.id.detail_view).isShown());
        assertTrue(clean.findViewById(R.id.clean_view).isShown());
    }

    @Test
    public void manyApkFilesOfEqualSizesStillFinishTheScan() throws Exception {
        install("com.test.apk", 2);
        // Pairs of (1 = older than installed, 0 = not installed) and size in hundreds of bytes.
        String files = "11110211121102021112011211010202121102011112010212021112021112110201021202110102";
        for (int i = 0; i < files.length() / 2; i++) {
            boolean old = files.charAt(2 * i) == '1';
            addApk(String.format("a%02d.apk", i), 100 * (files.charAt(2 * i + 1) - '0'), 1,
                    old ? "com.test.apk" : "com.test.absent");
        }
        CleanActivity clean = openClean();
        assertEquals(40, manager(clean).findTaskOf(CleanType.ApkFile).getChildren().size());
    }
}
