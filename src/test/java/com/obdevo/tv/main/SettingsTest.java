package com.obdevo.tv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.app.RelateInfoBean;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.dialog.DownPathDialog;
import com.obdevo.tv.view.model.VolumeInfo;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.release();
    }

    /** The settings screen as the main screen's "more" tile opens it. */
    private static Activity openSettings() throws Exception {
        Activity main = Screens.launch(null);
        main.findViewById(R.id.more).performClick();
        return Screens.follow(main);
    }

    private static SharedPreferences stored() {
        return GlobalApplication.instance.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    }

    @Test
    public void togglesFlipShowAndPersist() throws Exception {
        Activity settings = openSettings();
        Object[][] toggles = {
                {R.id.item_auto_remove_apk, R.id.toggle_text_auto_remove_apk, "a_r_apk"},
                {R.id.item_dont_show_small_image, R.id.toggle_text_dont_show_small_image, "d_s_s_image"},
                {R.id.item_show_usb_dialog, R.id.toggle_text_show_usb_dialog, "s_u_dialog"},
                {R.id.item_show_hidden_file, R.id.toggle_text_show_hidden_file, "s_h_file"},
                {R.id.setting_show_smb_video, R.id.toggle_text_show_smb_video, "s_smb_file"},
                {R.id.setting_show_recommend, R.id.toggle_text_show_recommend, "s_recommend"},
        };
        String on = settings.getString(R.string.toggle_button_on);
        String off = settings.getString(R.string.toggle_button_off);
        for (Object[] toggle : toggles) {
            TextView state = (TextView) settings.findViewById((Integer) toggle[1]);
            for (int i = 0; i < 2; i++) {
                boolean wasOn = on.equals(state.getText().toString());
                settings.findViewById((Integer) toggle[0]).performClick();
                assertEquals(wasOn ? off : on, state.getText().toString());
                assertEquals(!wasOn, stored().getBoolean((String) toggle[2], wasOn));
            }
        }
    }

    @Test
    public void viewModeFlipsWithAToast() throws Exception {
        Activity settings = openSettings();
        int mode = AppSettings.getViewMode();
        settings.findViewById(R.id.item_view_mode).performClick();
        assertEquals(mode == 0 ? 1 : 0, stored().getInt("f_view_mode", -1));
        String shown = settings.getString(mode == 0 ? R.string.file_view_mode_list : R.string.file_view_mode_grid);
        assertEquals(shown, ((TextView) settings.findViewById(R.id.toggle_text_view_mode)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.setting_view_mode_toast) + shown, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearAssociationsEmptiesTheTableAfterConfirming() throws Exception {
        RelateInfoBean relate = new RelateInfoBean();
        relate.setMime("video/mp4");
        CommonDbHelper.getInstance().getDao(RelateInfoBean.class).create(relate);
        Activity settings = openSettings();
        settings.findViewById(R.id.item_clear_relate).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getConfirmButton().performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, CommonDbHelper.getInstance().getDao(RelateInfoBean.class).countOf());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.related_clear_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadPathIsChosenFromTheVolumes() throws Exception {
        AppSettings.setDefaultDownloadPath("");
        Activity settings = openSettings();
        GridView volumes = choosePath(settings);
        // The local volume holds the default download folder and carries the mark.
        int local = volumes.getCount() - 1;
        assertEquals(View.VISIBLE, volumes.getChildAt(local).findViewById(R.id.item_select).getVisibility());
        assertEquals(View.GONE, volumes.getChildAt(0).findViewById(R.id.item_select).getVisibility());
        String usb = ((VolumeInfo) volumes.getItemAtPosition(0)).path;
        volumes.performItemClick(volumes.getChildAt(0), 0, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(usb, stored().getString("def_d_p", null));
        volumes = choosePath(settings);
        assertEquals(View.VISIBLE, volumes.getChildAt(0).findViewById(R.id.item_select).getVisibility());
    }

    private static GridView choosePath(Activity settings) throws Exception {
        settings.findViewById(R.id.item_down_path).performClick();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof DownPathDialog && dialog.isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView volumes = (GridView) dialog.findViewById(R.id.volume_list);
        volumes.measure(0, 0);
        volumes.layout(0, 0, 1000, 1000);
        assertEquals(2, volumes.getChildCount());
        return volumes;
    }
}
