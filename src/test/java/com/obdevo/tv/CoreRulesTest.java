package com.obdevo.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.obdevo.tv.business.event.ErrorEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.VolumeType;
import com.obdevo.tv.view.FileExplorerActivity;
import com.obdevo.tv.view.browse.DeviceType;
import com.obdevo.tv.view.model.CategoryType;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The rules the start rests on: paths, volumes, the Prefs hand-over and the event bus. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void pathsJoinAndSplitLocalAndSmb() {
        assertEquals("/mnt/usb/.xbfile/a.db", PathUtils.joinPath("/mnt/usb/", "/.xbfile", "a.db"));
        assertEquals("smb://host/share/dir/", PathUtils.joinPath("smb://host/share", "dir", true));
        assertEquals("smb://host/share/", PathUtils.getParent("smb://host/share/dir/"));
        assertEquals("/sdcard", PathUtils.getParent("/sdcard/a.mp4"));
        assertEquals("dir", PathUtils.getFileName("smb://host/share/dir/"));
        assertEquals("", PathUtils.getExtension("/sdcard/README"));
        assertEquals("gz", PathUtils.getExtension("/sdcard/a.tar.gz"));
    }

    @Test
    public void volumesListPrimaryAndRemovableAndDropOnRemoval() {
        ShadowEnvironment.addExternalDir("usb0");
        // The app's files dir on the second volume makes it a volume of its own.
        File[] dirs = GlobalApplication.context.getExternalFilesDirs(null);
        CacheCleaner.clean();
        String primary = Environment.getExternalStorageDirectory().getPath();
        assertEquals(VolumeType.INTERNAL, CacheCleaner.getVolume(primary + "/Movies/a.mp4").getType());
        String usbRoot = null;
        for (File dir : dirs) {
            if (dir != null && !dir.getPath().startsWith(primary)) {
                usbRoot = dir.getPath().substring(0, dir.getPath().indexOf("/Android/data/"));
            }
        }
        assertEquals(usbRoot, CacheCleaner.getVolumePath(usbRoot + "/a/b.txt"));
        assertEquals(VolumeType.USB, CacheCleaner.getVolume(usbRoot).getType());
        CacheCleaner.clearCache(usbRoot);
        assertNull(CacheCleaner.getVolume(usbRoot + "/a/b.txt"));
    }

    @Test
    public void openExtraRoutesToExplorerWithTheHandOver() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("open", CategoryType.File.name());
        String music = new File(Environment.getExternalStorageDirectory(), "Music").getPath();
        new File(music).mkdirs();
        extras.putExtra("path", music);
        assertEquals(FileExplorerActivity.class, StartApp.launch(extras).getClass());
        assertEquals(DeviceType.Normal.ordinal(), Prefs.getInt("s_f_m", -1));
        assertEquals(CategoryType.File.ordinal(), Prefs.getInt("s_category", -1));
        assertEquals(music, Prefs.getString("s_exp_cur_file_path", null));
    }

    @Test
    public void busDeliversPostedEventsToRegisteredSubscribersOnly() {
        final List<ErrorEvent> got = new ArrayList<ErrorEvent>();
        Object subscriber = new Object() {
            @Subscribe
            public void onEvent(ErrorEvent event) {
                got.add(event);
            }
        };
        EventPoster.postObject(subscriber);
        ErrorEvent first = new ErrorEvent(0, "/mnt/usb");
        EventPoster.postObject(first);
        shadowOf(Looper.getMainLooper()).idle();
        EventPoster.postSticky(subscriber);
        EventPoster.postEvent(new ErrorEvent(1, "/mnt/usb"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertSame(first, got.get(0));
    }
}
