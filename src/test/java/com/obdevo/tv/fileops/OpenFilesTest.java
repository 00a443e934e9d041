package com.obdevo.tv.fileops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.app.RelateInfoBean;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.resdata.OpenFileBusiness;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.receiver.PackageReceiver;
import com.obdevo.tv.view.PhotoViewActivity;
import com.obdevo.tv.view.VideoPlayActivity;
import com.obdevo.tv.view.dialog.OpenFileDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Opening files from the explorer: the open-with chooser and its saved default, the app's own
 * viewers, downloads, and APK install with auto-remove.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFilesTest extends ExplorerTest {

    @Before
    public void forgetDefaults() throws Exception {
        CommonDbHelper.getInstance().getDao(RelateInfoBean.class).deleteBuilder().delete();
    }

    @Test
    public void imageOpensThroughTheChooserThenWithTheSavedDefault() throws Exception {
        write(new File(src, "p.png"), "png");
        open(src);
        click("p.png");
        Dialog chooser = chooser();
        LinearLayout apps = (LinearLayout) chooser.findViewById(R.id.app_list);
        assertEquals(1, apps.getChildCount());
        chooser.findViewById(R.id.checkbox_label).performClick();
        assertTrue(((CheckBox) chooser.findViewById(R.id.app_def_btn)).isChecked());
        apps.getChildAt(0).performClick();
        assertEquals(PhotoViewActivity.class.getName(), started().getComponent().getClassName());

        click("p.png");
        waitFor(() -> shadowOf(GlobalApplication.instance).peekNextStartedActivity() != null);
        assertEquals(PhotoViewActivity.class.getName(), started().getComponent().getClassName());
        assertSame(chooser, ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoOpensInTheVideoPlayer() throws Exception {
        write(new File(src, "v.mp4"), "mp4");
        open(src);
        click("v.mp4");
        Dialog chooser = chooser();
        ((LinearLayout) chooser.findViewById(R.id.app_list)).getChildAt(0).performClick();
        Intent intent = started();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(src, "v.mp4")), intent.getData());
    }

    @Test
    public void recommendedAppIsOfferedWhenNoneFits() throws Exception {
        // the open-file settings as the app saved them from its server, read again
        write(new File(GlobalApplication.instance.getFilesDir(), "res_open_file"),
                "{\"fileTypeList\":[{\"ext\":\"xyz\",\"mime\":\"application/x-xyz\","
                + "\"packageName\":\"com.obdevo.viewer\",\"description\":\"XYZ document\"}],"
                + "\"recAppList\":[{\"packageName\":\"com.obdevo.viewer\",\"title\":\"XYZ Viewer\","
                + "\"iconUrl\":\"\",\"packageUrl\":\"http://127.0.0.1:1/viewer.apk\"}]}");
        OpenFileBusiness files = OpenFileBusiness.getInstance();
        for (String name : new String[] {"loadOpenFileBean", "buildFileTypeMap"}) {
            Method method = OpenFileBusiness.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(files);
        }
        write(new File(src, "a.xyz"), "xyz");
        open(src);
        click("a.xyz");
        Dialog chooser = chooser();
        assertEquals(0, ((LinearLayout) chooser.findViewById(R.id.app_list)).getChildCount());
        assertTrue(chooser.findViewById(R.id.none_app_label).isShown());
        assertTrue(chooser.findViewById(R.id.recommend_label).isShown());
        assertEquals("XYZ Viewer", ((TextView) chooser.findViewById(R.id.rec_app_title)).getText().toString());
    }

    @Test
    public void torrentsAndMetalinksGoToTheDownloads() throws Exception {
        write(new File(src, "a.torrent"), "d8:announce0:e");
        write(new File(src, "b.meta4"), "<metalink/>");
        open(src);
        for (String name : new String[] {"a.torrent", "b.meta4"}) {
            ShadowToast.reset();
            click(name);
            assertEquals(text(R.string.down_bt_tip), ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(GlobalApplication.instance).getNextStartedActivity());
    }

    @Test
    public void apkGoesToTheInstallerAndIsRemovedOnceInstalled() throws Exception {
        File apk = new File(src, "app.apk");
        write(apk, "apk");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.obdevo.sample";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(GlobalApplication.instance.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        open(src);

        click("app.apk");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(Uri.fromFile(apk), intent.getData());

        shadowOf(GlobalApplication.instance.getPackageManager()).installPackage(info);
        AppSettings.setApkAllowed(false);
        installed(info.packageName);
        assertTrue(apk.exists());
        AppSettings.setApkAllowed(true);
        installed(info.packageName);
        waitFor(() -> !apk.exists());
        // the setting outlives the test
        AppSettings.setApkAllowed(false);
    }

    /** Reports the package as installed, as the package receiver does. */
    private static void installed(String packageName) throws Exception {
        new PackageReceiver().onReceive(GlobalApplication.instance,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        settle();
        waitFor(() -> !PackageBusiness.getInstance().hasRunningTasks());
    }

    private static Dialog chooser() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OpenFileDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static Intent started() throws Exception {
        waitFor(() -> shadowOf(GlobalApplication.instance).peekNextStartedActivity() != null);
        return shadowOf(GlobalApplication.instance).getNextStartedActivity();
    }
}
