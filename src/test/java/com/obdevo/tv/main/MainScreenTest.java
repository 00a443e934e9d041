package com.obdevo.tv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdevo.tv.AppConfig;
import com.obdevo.tv.business.server.SmbHttpServer;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.AriaDownActivity;
import com.obdevo.tv.view.CleanActivity;
import com.obdevo.tv.view.FileExplorerActivity;
import com.obdevo.tv.view.LanActivity;
import com.obdevo.tv.view.MainActivity;
import com.obdevo.tv.view.SettingActivity;
import com.obdevo.tv.view.UnInstallActivity;
import com.obdevo.tv.view.VolumeActivity;
import com.obdevo.tv.view.WeiXinActivity;
import com.obdevo.tv.view.browse.DeviceType;
import com.obdevo.tv.view.model.CategoryType;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        AppConfig.init();
        Screens.release();
    }

    @Test
    public void tilesOpenTheirScreensWithTheHandOver() throws Exception {
        Activity main = Screens.launch(null);
        Object[][] tiles = {
                {R.id.main_apk, FileExplorerActivity.class, CategoryType.Apk},
                {R.id.main_video, FileExplorerActivity.class, CategoryType.Video},
                {R.id.main_image, FileExplorerActivity.class, CategoryType.Image},
                {R.id.main_office, FileExplorerActivity.class, CategoryType.Office},
                {R.id.main_all, VolumeActivity.class, CategoryType.File},
                {R.id.main_lan, LanActivity.class, CategoryType.Lan},
                {R.id.clear, CleanActivity.class, CategoryType.Clear},
                {R.id.uninstall, UnInstallActivity.class, CategoryType.Uninstall},
                {R.id.more, SettingActivity.class, CategoryType.Setting},
                {R.id.wx, WeiXinActivity.class, CategoryType.WeiXin},
        };
        for (Object[] tile : tiles) {
            Prefs.putInt("s_category", -1);
            Prefs.putInt("s_f_m", DeviceType.Usb.ordinal());
            View view = main.findViewById((Integer) tile[0]);
            assertTrue(view.isShown());
            view.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            assertEquals(((CategoryType) tile[2]).ordinal(), Prefs.getInt("s_category", -1));
            assertEquals(DeviceType.Normal.ordinal(), Prefs.getInt("s_f_m", -1));
        }
        main.findViewById(R.id.downMan).performClick();
        assertEquals(AriaDownActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disabledTilesAreHidden() {
        AppConfig.uninstallEnabled = false;
        AppConfig.weixinEnabled = false;
        Activity main = Screens.keep(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.GONE, main.findViewById(R.id.uninstall).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.wx).getVisibility());
        assertTrue(main.findViewById(R.id.clear).isShown());
    }

    @Test
    public void showsVolumesWithUsageAndCategoryCounts() throws Exception {
        final Activity main = Screens.launch(null);
        final ViewGroup volumes = (ViewGroup) main.findViewById(R.id.all_volume);
        final TextView apkTips = (TextView) main.findViewById(R.id.view_apk_tips);
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return volumes.getChildCount() > 0 && apkTips.length() > 0;
            }
        });
        assertTrue(volumes.isShown());
        assertFalse(main.findViewById(R.id.all_icon).isShown());
        // Robolectric's app files dir lies outside its external storage, so a USB volume comes
        // first and the local one last.
        View volume = volumes.getChildAt(volumes.getChildCount() - 1);
        assertEquals(main.getString(R.string.str_item_volume_name),
                ((TextView) volume.findViewById(R.id.item_volume_name)).getText().toString());
        assertTrue(((TextView) volume.findViewById(R.id.item_volume_size)).getText().toString()
                .matches(".+/.+"));
        assertTrue(((ProgressBar) volume.findViewById(R.id.progress_bar)).getProgress() > 0);
        assertEquals("0 " + main.getString(R.string.apk_category_files), apkTips.getText().toString());
        assertEquals("0 " + main.getString(R.string.office_category_files),
                ((TextView) main.findViewById(R.id.view_office_tips)).getText().toString());
    }

    @Test
    public void doubleBackExitsAndStopsTheStreamServer() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(null);
        SmbHttpServer.getInstance().start();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.canConnect(Screens.streamServerPort());
            }
        });
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.tip_exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertEquals(-1, Screens.streamServerPort());
    }
}
