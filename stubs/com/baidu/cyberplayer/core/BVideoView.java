package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.cyberplayer.subtitle.SubtitleManager;
import com.baidu.cyberplayer.subtitle.utils.SubtitleErrorCallback;

import java.io.File;

/**
 * Stand-in for the Baidu cyberplayer SDK's video view (a native player that cannot be had here).
 * A plain View that plays nothing but keeps the player's contract: onPrepared comes on the main
 * looper 100 ms after start(), stopPlayback() reports onCompletion, the duration is above 0 once
 * prepared, isPlaying() follows start/pause/resume/stop. Times are in seconds. A local path whose
 * file does not exist gets the player's "no file" error (301) instead of onPrepared.
 */
public class BVideoView extends View {

    /** Duration in seconds reported once prepared. */
    public static int duration = 600;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        }
    };

    private final Runnable noFileTask = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (errorListener != null) {
                errorListener.onError(301, 0);
            }
        }
    };

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private String path;
    private volatile boolean prepared;
    private volatile boolean playing;
    private volatile int position;

    public BVideoView(Context context) {
        super(context);
    }

    public static void setNativeLibsDirectory(String path) {
    }

    public static void setAKSK(String accessKey, String secretKey) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void showCacheInfo(boolean show) {
    }

    public void setDecodeMode(int mode) {
    }

    public void setVideoPath(String path) {
        this.path = path;
        prepared = false;
        position = 0;
    }

    public void seekTo(int seconds) {
        position = seconds;
    }

    public void start() {
        playing = true;
        // a real player takes a while to prepare: the caller's state change comes first
        boolean missing = path != null && !path.contains("://") && !new File(path).exists();
        mainHandler.postDelayed(missing ? noFileTask : prepareTask, 100);
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void stopPlayback() {
        mainHandler.removeCallbacks(prepareTask);
        mainHandler.removeCallbacks(noFileTask);
        playing = false;
        prepared = false;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        return prepared ? duration : 0;
    }

    public int getCurrentPosition() {
        return position;
    }

    public SubtitleManager getSubtitlePlayManger(SubtitleErrorCallback callback) {
        return new SubtitleManager(callback);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnPlayingBufferCacheListener {
        void onPlayingBufferCache(int percent);
    }
}
