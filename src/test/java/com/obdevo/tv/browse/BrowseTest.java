package com.obdevo.tv.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevo.tv.StartApp;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.FileExplorerActivity;
import com.obdevo.tv.view.MainActivity;
import com.obdevo.tv.view.RemoteActivity;
import com.obdevo.tv.view.VolumeActivity;
import com.obdevo.tv.view.component.RoundProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void volumeListOpensExplorerRemoteAndGoesBack() throws Exception {
        Activity main = StartApp.launch(null);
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
        assertTrue(((TextView) item.findViewById(R.id.item_volume_all)).getText().length() > 0);

        Activity explorer = follow(volumes, item);
        assertEquals(FileExplorerActivity.class, explorer.getClass());
        assertEquals(root.getPath(), Prefs.getString("s_exp_cur_file_path", ""));

        item.findViewById(R.id.remote_btn).performClick();
        assertEquals(RemoteActivity.class.getName(),
                shadowOf(volumes).getNextStartedActivity().getComponent().getClassName());

        volumes.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(volumes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(volumes.isFinishing());
    }
}
