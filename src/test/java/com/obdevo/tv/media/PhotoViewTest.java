package com.obdevo.tv.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.view.PhotoViewActivity;
import com.obdevo.tv.view.component.PhotoFragment;
import com.obdevo.tv.view.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    private File dir;

    @Before
    public void setUp() throws Exception {
        // the volume list is kept across tests; each test has its own external storage
        CacheCleaner.clearCache();
        dir = new File(Environment.getExternalStorageDirectory(), "pics");
        dir.mkdirs();
    }

    private File picture(String name) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[] {1, 2, 3});
        return f;
    }

    private static PhotoViewActivity open(Intent intent, String count) throws Exception {
        PhotoViewActivity act = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        TextView index = act.findViewById(R.id.indexTV);
        Wait.until("pages " + count, () -> index.getText().toString().equals(count));
        return act;
    }

    private static Intent view(File f) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), "image/jpeg");
    }

    private static PhotoView current(PhotoViewActivity act) throws Exception {
        Field pages = PhotoViewActivity.class.getDeclaredField("photoFragments");
        pages.setAccessible(true);
        Field index = PhotoViewActivity.class.getDeclaredField("currentIndex");
        index.setAccessible(true);
        return ((PhotoFragment) ((List<?>) pages.get(act)).get(index.getInt(act))).getPhotoView();
    }

    private static void key(PhotoViewActivity act, int code) {
        act.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void showsTheFoldersPicturesWithToolbarRotateFitAndDetails() throws Exception {
        picture("a.jpg");
        File b = picture("b.png");
        picture("c.jpg");
        picture("notes.txt");
        PhotoViewActivity act = open(view(b), "2/3");
        View toolbar = act.findViewById(R.id.tool_bar);
        assertEquals(View.GONE, toolbar.getVisibility());
        key(act, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        key(act, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, toolbar.getVisibility());
        key(act, KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        current(act).getOnViewTapListener().onViewTap(current(act), 1, 1);
        assertEquals(View.GONE, toolbar.getVisibility());

        PhotoView photo = current(act);
        Matrix before = photo.getDisplayMatrix();
        act.findViewById(R.id.btn_right).performClick();
        assertNotEquals(before, photo.getDisplayMatrix());
        act.findViewById(R.id.btn_left).performClick();
        assertEquals(before, photo.getDisplayMatrix());

        act.findViewById(R.id.btn_fullscreen).performClick();
        assertEquals(ImageView.ScaleType.CENTER_CROP, photo.getScaleType());
        assertEquals(View.VISIBLE, act.findViewById(R.id.btn_real_size).getVisibility());
        act.findViewById(R.id.btn_real_size).performClick();
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, photo.getScaleType());

        act.findViewById(R.id.btn_details).performClick();
        assertEquals("b.png", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void slideshowAdvancesEvery2500msAndStopsAtTheEnd() throws Exception {
        File b = picture("b.jpg");
        picture("c.jpg");
        String json = "{\"paths\":" + new com.google.gson.Gson().toJson(Arrays.asList(picture("a.jpg").getPath(), b.getPath(), dir + "/c.jpg")) + ",\"index\":0}";
        PhotoViewActivity act = open(view(b).putExtra("xb_ext_data", json), "1/3");
        key(act, KeyEvent.KEYCODE_MENU);
        long start = System.currentTimeMillis();
        act.findViewById(R.id.btn_slide_show).performClick();
        assertEquals(View.GONE, act.findViewById(R.id.tool_bar).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.indexTV).getVisibility());
        ViewPager pager = act.findViewById(R.id.viewPager);
        Wait.until("second page", () -> pager.getCurrentItem() == 1);
        assertTrue(System.currentTimeMillis() - start >= 2500);
        Wait.until("third page", () -> pager.getCurrentItem() == 2);
        Wait.until("end tip", () -> ShadowToast.getLatestToast() != null);
        assertEquals(act.getString(R.string.pic_splash_end_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tool_bar).getVisibility());
        assertEquals("3/3", ((TextView) act.findViewById(R.id.indexTV)).getText().toString());
    }

    @Test
    public void deleteAfterConfirmRemovesThePage() throws Exception {
        File a = picture("a.jpg");
        picture("b.jpg");
        PhotoViewActivity act = open(view(a), "1/2");
        act.findViewById(R.id.btn_delete).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.getCancelButton().performClick();
        assertTrue(a.exists());
        act.findViewById(R.id.btn_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertEquals("1/1", ((TextView) act.findViewById(R.id.indexTV)).getText().toString());
        Wait.until("deleted", () -> !a.exists());
    }

    @Test
    public void deletingTheLastPhotoOfTheFolderCloses() throws Exception {
        File a = picture("only.jpg");
        PhotoViewActivity act = open(view(a), "1/1");
        act.findViewById(R.id.btn_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertTrue(act.isFinishing());
        Wait.until("deleted", () -> !a.exists());
    }
}
