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
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.video.SubtitleBusiness;
import com.obdevo.tv.business.video.SubtitleTrack;
import com.obdevo.tv.business.video.VideoBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.VideoPlayActivity;
import com.obdevo.tv.view.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    private File dir;

    @Before
    public void setUp() throws Exception {
        dir = new File(GlobalApplication.instance.getCacheDir(), "videos");
        dir.mkdirs();
        Prefs.putInt("s_v_dec_crash", 0);
    }

    public static void installPlugin() throws Exception {
        new FileOutputStream(new File(GlobalApplication.instance.getFilesDir(), "libcyberplayer.so")).close();
        new FileOutputStream(new File(GlobalApplication.instance.getFilesDir(), "libcyberplayer-core.so")).close();
    }

    static ActivityController<VideoPlayActivity> open(File video) throws Exception {
        video.createNewFile();
        return start(video);
    }

    static ActivityController<VideoPlayActivity> start(File video) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4");
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
    }

    static BVideoView player(VideoPlayActivity act) {
        return (BVideoView) ((ViewGroup) act.findViewById(R.id.view_holder)).getChildAt(0);
    }

    static VideoPlayActivity play(File video) throws Exception {
        return prepared(open(video).get());
    }

    public static VideoPlayActivity prepared(VideoPlayActivity act) throws Exception {
        Wait.until("prepared", () -> player(act) != null && player(act).getDuration() > 0);
        return act;
    }

    private static void seekBarTo(VideoPlayActivity act, int seconds) {
        SeekBar bar = act.findViewById(R.id.media_progress);
        bar.setProgress(seconds);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static ConfirmDialog latestConfirm(int message) {
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(message),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        return dialog;
    }

    private static String text(VideoPlayActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void playsWithControlsKeysAndSeekBar() throws Exception {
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
        seekBarTo(act, 120);
        assertEquals(120, player.getCurrentPosition());
        act.findViewById(R.id.pre_btn).performClick();
        assertEquals(114, player.getCurrentPosition());
        act.findViewById(R.id.next_btn).performClick();
        assertEquals(120, player.getCurrentPosition());
        act.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(114, player.getCurrentPosition());
    }

    @Test
    public void aVideoDeletedAfterListingShowsTheNoFileError() throws Exception {
        installPlugin();
        VideoPlayActivity act = start(new File(dir, "gone.mp4")).get();
        Wait.until("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(act.getString(R.string.video_play_error_nofile), ShadowToast.getTextOfLatestToast());
        assertFalse(player(act).isPlaying());
    }

    @Test
    public void anHttpVideoPlaysFromItsWholeUri() throws Exception {
        installPlugin();
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("http://127.0.0.1:9/smb/127.0.0.1/pub/my%20film.mp4"), "video/mp4");
        VideoPlayActivity act = prepared(Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get());
        assertEquals("http://127.0.0.1:9/smb/127.0.0.1/pub/my film.mp4", VideoBusiness.getInstance().getCurrentUrl());
        assertTrue(player(act).isPlaying());
    }

    @Test
    public void seekPastTheEndStopsAtTheDuration() throws Exception {
        installPlugin();
        VideoPlayActivity act = play(new File(dir, "b.mp4"));
        seekBarTo(act, 598);
        SeekBar bar = act.findViewById(R.id.media_progress);
        act.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(600, player(act).getCurrentPosition());
        assertEquals(600, bar.getProgress());
    }

    @Test
    public void positionSavedOnLeavingAndNextOpenAsksResumeOrRestart() throws Exception {
        installPlugin();
        File video = new File(dir, "c.mp4");
        ActivityController<VideoPlayActivity> first = open(video);
        prepared(first.get());
        seekBarTo(first.get(), 120);
        first.get().onBackPressed();
        first.pause().stop().destroy();
        File history = new File(GlobalApplication.instance.getFilesDir(), "video_history");
        Wait.until("history saved", () -> history.isFile() && new String(Files.readAllBytes(history.toPath())).contains("c.mp4"));
        assertTrue(new String(Files.readAllBytes(history.toPath())).contains("\"position\":120"));

        ActivityController<VideoPlayActivity> second = open(video);
        latestConfirm(R.string.video_confirm_lastpos).getConfirmButton().performClick();
        assertEquals(120, player(prepared(second.get())).getCurrentPosition());
        seekBarTo(second.get(), 200);
        second.get().onBackPressed();
        second.pause();
        Wait.until("saved again", () -> new String(Files.readAllBytes(history.toPath())).contains("\"position\":200"));

        VideoPlayActivity third = open(video).get();
        latestConfirm(R.string.video_confirm_lastpos).getCancelButton().performClick();
        assertEquals(0, player(prepared(third)).getCurrentPosition());
        // restarting from the beginning forgets the saved position
        Wait.until("forgotten", () -> !new String(Files.readAllBytes(history.toPath())).contains("c.mp4"));
    }

    @Test
    public void aSecureLinkIsPlayedWhole() throws Exception {
        installPlugin();
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("https://localhost/s.mp4"), "video/mp4");
        prepared(Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get());
    }

    @Test
    public void menuSwitchesDecoderAndRestartsAtThePosition() throws Exception {
        installPlugin();
        Prefs.putBoolean("s_v_is_hw", true);
        VideoPlayActivity act = play(new File(dir, "d.mp4"));
        seekBarTo(act, 120);
        act.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        View menu = shadowOf(GlobalApplication.instance).getLatestPopupWindow().getContentView();
        assertEquals(act.getString(R.string.video_decode_hm), ((TextView) menu.findViewById(R.id.decode_text)).getText().toString());
        menu.findViewById(R.id.video_decode).performClick();
        assertEquals(act.getString(R.string.video_decode_sw), ((TextView) menu.findViewById(R.id.decode_text)).getText().toString());
        assertFalse(Prefs.getBoolean("s_v_is_hw", true));
        Wait.until("restarted at 120", () -> player(act).getDuration() > 0 && player(act).getCurrentPosition() == 120);
    }

    @Test
    public void afterADecoderCrashTheNextOpenAsksFirst() throws Exception {
        installPlugin();
        Prefs.putBoolean("s_v_is_hw", true);
        File video = new File(dir, "e.mp4");
        play(video);
        // left without Back: the crash mark stays
        VideoPlayActivity act = open(video).get();
        assertEquals(0, ((ViewGroup) act.findViewById(R.id.view_holder)).getChildCount());
        latestConfirm(R.string.video_confirm_decoder).getConfirmButton().performClick();
        assertFalse(Prefs.getBoolean("s_v_is_hw", true));
        prepared(act).onBackPressed();
        assertEquals(0, Prefs.getInt("s_v_dec_crash", 0));
    }

    public static ListView openSubtitleDialog(VideoPlayActivity act) throws Exception {
        act.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(GlobalApplication.instance).getLatestPopupWindow().getContentView()
                .findViewById(R.id.video_subtitle).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.video_subtitle_list);
        Wait.until("subtitles listed", () -> list.getAdapter().getCount() == 3);
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void subtitlesBesideTheVideoAreListedShownAndHidden() throws Exception {
        installPlugin();
        File video = new File(dir, "f.mp4");
        Files.write(new File(dir, "f.srt").toPath(), "1\n00:00:01,000 --> 00:00:02,000\nhi\n".getBytes());
        File other = new File(dir, "other.srt");
        Files.write(other.toPath(), "1\n00:00:01,000 --> 00:00:02,000\nho\n".getBytes());
        VideoPlayActivity act = play(video);
        Wait.until("own subtitle shown", () -> SubtitleBusiness.getInstance().isSubtitleShowing());

        ListView list = openSubtitleDialog(act);
        assertEquals("0. " + act.getString(R.string.video_null_subtitle), ((TextView) list.getChildAt(0)).getText().toString());
        int row = ((SubtitleTrack) list.getAdapter().getItem(1)).filePath.equals(other.getPath()) ? 1 : 2;
        assertEquals(row + ". other.srt", ((TextView) list.getChildAt(row)).getText().toString());
        shadowOf(list).performItemClick(row);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Wait.until("shown", () -> SubtitleBusiness.getInstance().isSubtitleShowing());

        list = openSubtitleDialog(act);
        assertTrue(((SubtitleTrack) list.getAdapter().getItem(row)).selected);
        shadowOf(list).performItemClick(0);
        assertFalse(SubtitleBusiness.getInstance().isSubtitleShowing());
    }
}
