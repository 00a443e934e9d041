package com.obdevo.tv.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.obdevo.tv.business.apk.ApkStatus;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanManager;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.clean.ManagerState;
import com.obdevo.tv.business.clean.task.ApkItem;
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
    static void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        shadowOf(GlobalApplication.instance.getPackageManager()).installPackage(info);
        new PackageReceiver().onReceive(GlobalApplication.instance,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    static File write(File f, int size) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    static void waitFor(Activity a, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
        waitFor(clean, () -> manager(clean).getState() != ManagerState.Scanning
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
        File adLog = write(new File(ext, "adlogs/a.log"), 400);
        File big = new File(ext, "Movies/big.bin");
        big.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(11 * 1024 * 1024);
        }

        CleanActivity clean = openClean();
        assertEquals(ManagerState.Scanned, manager(clean).getState());
        List<Task> tasks = manager(clean).getCurrentTasks();
        assertEquals(6, tasks.size());
        assertEquals(1000, manager(clean).findTaskOf(CleanType.AppCache).getTotalSize());
        assertEquals(2000, manager(clean).findTaskOf(CleanType.AppRemain).getTotalSize());
        assertEquals(300, manager(clean).findTaskOf(CleanType.AppRubbish).getTotalSize());
        assertEquals(400, manager(clean).findTaskOf(CleanType.AdLog).getTotalSize());
        assertEquals(11 * 1024 * 1024, manager(clean).getSizeOfType(CleanType.BigOutdated));
        assertEquals("3.70", text(clean, R.id.clean_scan_size));
        assertEquals("kB", text(clean, R.id.clean_scan_type));
        assertEquals(6, ((ListView) clean.findViewById(R.id.clean_list)).getAdapter().getCount());

        clean.findViewById(R.id.btn_border).performClick();
        waitFor(clean, () -> manager(clean).getState() == ManagerState.Cleaned);
        assertFalse(cache.exists());
        assertFalse(remain.exists());
        assertFalse(rubbish.exists());
        assertFalse(adLog.exists());
        assertTrue(big.exists());
        assertTrue(clean.findViewById(R.id.result_view).isShown());
        assertTrue(clean.findViewById(R.id.deep_border).isShown());
    }
}
