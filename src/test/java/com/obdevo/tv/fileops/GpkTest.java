package com.obdevo.tv.fileops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.gpk.GpkLoader;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.receiver.PackageReceiver;
import com.obdevo.tv.util.XorBase64Codec;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.dialog.ProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Opening .gpk game packages from the explorer. The tests build their packages: a manifest encoded
 * with XorBase64Codec, application.apk and a data file.
 */
@RunWith(RobolectricTestRunner.class)
public class GpkTest extends ExplorerTest {
    private static final String PKG = "com.obdevo.game";
    private static final byte[] APK = "game apk".getBytes();
    private File root;

    @Before
    public void mountStorage() throws Exception {
        root = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(root, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        // the extractor keeps the storage paths of its first use; each test has new ones
        Field loader = GpkLoader.class.getDeclaredField("loader");
        loader.setAccessible(true);
        loader.set(GpkLoader.getInstance(), null);
        // and the app list outlives the test that installed the game
        new PackageReceiver().onReceive(GlobalApplication.instance,
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PKG)));
        settle();
    }

    @Test
    public void gpkUnpacksItsDataAndInstallsItsApk() throws Exception {
        gpk("game.gpk", 1, crc(APK), 1000);
        open(src);
        click("game.gpk");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.gpk_unpacking), title(progress));
        Intent install = started();
        File apk = new File(GpkLoader.getTempDir(), PKG + ".apk");
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals(1000, new File(root, "Android/obb/" + PKG + "/main.obb").length());
        waitFor(() -> !progress.isShowing());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress_bar)).getProgress());

        installed("1.0");
        waitFor(() -> !new File(GpkLoader.getTempDir()).exists());
    }

    @Test
    public void largeGpkAsksFirst() throws Exception {
        RandomAccessFile big = new RandomAccessFile(new File(src, "big.gpk"), "rw");
        big.setLength(201L << 20);
        big.close();
        open(src);
        click("big.gpk");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ConfirmDialog);
        assertEquals(text(R.string.str_open_large_file_confirm), title(prompt));
        prompt.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(GlobalApplication.instance).getNextStartedActivity());
    }

    @Test
    public void installedAppIsCheckedAgainstTheGpkVersion() throws Exception {
        installed("1.0");
        gpk("game.gpk", 1, crc(APK), 10);
        open(src);
        click("game.gpk");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.gpk_install_higher_version), title(prompt));
        prompt.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Uri.fromFile(new File(GpkLoader.getTempDir(), PKG + ".apk")), started().getData());
    }

    @Test
    public void cancelStopsTheUnpackingAndRemovesTheTempDir() throws Exception {
        gpk("game.gpk", 1, crc(APK), 100 << 20);
        open(src);
        hub.onFileClick(names().indexOf("game.gpk"));   // no settling first: the unpacking may end meanwhile
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        progress.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> !progress.isShowing());
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("GpkExtractor")));
        settle();
        assertTrue(new File(root, "Android/obb/" + PKG + "/main.obb").length() < 100 << 20);
        assertFalse(new File(GpkLoader.getTempDir()).exists());
        assertNull(shadowOf(GlobalApplication.instance).getNextStartedActivity());
    }

    @Test
    public void errorsAreToasted() throws Exception {
        gpk("gone.gpk", 1, crc(APK), 10);
        gpk("new.gpk", 99, crc(APK), 10);
        gpk("bad.gpk", 1, crc(APK) + 1, 10);
        gpk("huge.gpk", 1, crc(APK), 10);
        open(src);
        new File(src, "gone.gpk").delete();
        failsWith("gone.gpk", R.string.source_no_exists);
        failsWith("new.gpk", R.string.gpk_install_system_low);
        failsWith("bad.gpk", R.string.gpk_install_file_damage);
        ShadowStatFs.registerStats(root, 100, 0, 0);
        failsWith("huge.gpk", R.string.gpk_install_space_error);
        assertNull(shadowOf(GlobalApplication.instance).getNextStartedActivity());
    }

    private void failsWith(String name, int message) throws Exception {
        ShadowToast.reset();
        click(name);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(name, text(message), ShadowToast.getTextOfLatestToast());
    }

    /** Installs the game and reports it as the package receiver does. */
    private void installed(String version) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.versionName = version;
        shadowOf(GlobalApplication.instance.getPackageManager()).installPackage(info);
        new PackageReceiver().onReceive(GlobalApplication.instance,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        settle();
    }

    private void gpk(String name, int sdk, long apkCrc, int dataBytes) throws Exception {
        String manifest = "{\"gpkBaseInfo\":{\"cpuType\":\"armeabi\",\"sdkVersion\":" + sdk
                + ",\"screenDensity\":\"hdpi\"},\"dataValidation\":{\"apkCRC32\":" + apkCrc
                + "},\"dataBaseInfo\":{\"copyPath\":\"Android/obb/" + PKG + "\"},"
                + "\"apkBaseInfo\":{\"appName\":\"Game\",\"appSize\":" + APK.length
                + ",\"packageName\":\"" + PKG + "\",\"versionName\":\"2.0\"},\"gpkVersion\":\"1\"}";
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(src, name)));
        zip.putNextEntry(new ZipEntry("mainifest.dat"));
        zip.write(XorBase64Codec.encode(manifest).getBytes());
        zip.putNextEntry(new ZipEntry("application.apk"));
        zip.write(APK);
        zip.putNextEntry(new ZipEntry("main.obb"));
        byte[] chunk = new byte[1 << 16];
        for (int left = dataBytes; left > 0; left -= chunk.length) {
            zip.write(chunk, 0, Math.min(left, chunk.length));
        }
        zip.close();
    }

    private static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    private static Intent started() throws Exception {
        waitFor(() -> shadowOf(GlobalApplication.instance).peekNextStartedActivity() != null);
        return shadowOf(GlobalApplication.instance).getNextStartedActivity();
    }
}
