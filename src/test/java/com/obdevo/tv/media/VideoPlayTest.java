package com.obdevo.tv.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    private File dir;

    @Before
    public void setUp() throws Exception {
        dir = new File(GlobalApplication.instance.getCacheDir(), "videos");
        dir.mkdirs();
        Prefs.putInt("s_v_dec_crash", 0);
    }

    static void installPlugin() throws Exception {
        new FileOutputStream(new File(GlobalApplication.instance.getFilesDir(), "libcyberplayer.so")).close();
        new FileOutputStream(new File(GlobalApplication.instance.getFilesDir(), "libcyberplayer-core.so")).close();
    }

    static VideoPlayActivity open(File video) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4");
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    static BVideoView player(VideoPlayActivity act) {
        return (BVideoView) ((ViewGroup) act.findViewById(R.id.view_holder)).getChildAt(0);
    }

    static VideoPlayActivity play(File video) throws Exception {
        VideoPlayActivity act = open(video);
        BVideoView player = player(act);
        Wait.until("prepared", () -> player.getDuration() > 0);
        return act;
    }

    private static String text(VideoPlayActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void playsWithControlsKeysSeekBarAndErrors() throws Exception {
        installPlugin();
        VideoPlayActivity act = play(new File(dir, "a.mp4"));
        BVideoView player = player(act);
        assertTrue(player.isPlaying());
        assertEquals("a.mp4", text(act, R.id.video_name));
        assertEquals("00:10:00", text(act, R.id.time_total));
        // the controls hide after 3 s
        assertEquals(View.VISIBLE, act.findViewById(R.id.controller_holder).getVisibility());
        Wait.until("controls hidden", () -> act.findViewById(R.id.controller_holder).getVisibility() == View.GONE);

        act.findViewById(R.id.pause_btn).performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, act.findViewById(R.id.play_btn).getVisibility());
        act.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(player.isPlaying());
        act.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertFalse(player.isPlaying());
        act.findViewById(R.id.play_btn).performClick();
        assertTrue(player.isPlaying());

        act.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(6, player.getCurrentPosition());
        assertEquals("00:00:06", text(act, R.id.time_current));
        SeekBar bar = act.findViewById(R.id.media_progress);
        bar.setProgress(120);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(120, player.getCurrentPosition());
        act.findViewById(R.id.pre_btn).performClick();
        assertEquals(114, player.getCurrentPosition());
        act.findViewById(R.id.next_btn).performClick();
        assertEquals(120, player.getCurrentPosition());
        act.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(114, player.getCurrentPosition());

        act.onError(301, 0);
        Wait.until("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(act.getString(R.string.video_play_error_nofile), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seekPastTheEndStopsAtTheDuration() throws Exception {
        installPlugin();
        VideoPlayActivity act = play(new File(dir, "b.mp4"));
        SeekBar bar = act.findViewById(R.id.media_progress);
        bar.setProgress(598);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        act.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(600, player(act).getCurrentPosition());
        assertEquals(600, bar.getProgress());
    }
}
