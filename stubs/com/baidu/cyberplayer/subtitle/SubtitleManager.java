package com.baidu.cyberplayer.subtitle;

import com.baidu.cyberplayer.subtitle.utils.SubtitleError;
import com.baidu.cyberplayer.subtitle.utils.SubtitleErrorCallback;

import java.io.File;

/**
 * Stand-in for the Baidu cyberplayer SDK's subtitle player (part of the player that cannot be had
 * here). It draws nothing; it keeps the shown flag and reports an error for a local subtitle file
 * that does not exist.
 */
public class SubtitleManager {

    private final SubtitleErrorCallback errorCallback;
    private final SubtitleSettings settings = new SubtitleSettings();
    private boolean showSubtitle;

    public SubtitleManager(SubtitleErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setIsShowSubtitle(boolean show) {
        showSubtitle = show;
    }

    public boolean isShowSubtitle() {
        return showSubtitle;
    }

    public void startSubtitle(String path) {
        if (!path.startsWith("http") && !new File(path).isFile() && errorCallback != null) {
            errorCallback.onSubtitleError(new SubtitleError());
        }
    }

    public SubtitleSettings getSubtitleSettings() {
        return settings;
    }

    /**
     * Display style of the subtitles; the stand-in draws nothing, so the values are dropped.
     */
    public static class SubtitleSettings {
        public void setDisplayColor(int color) {
        }

        public void setDisplayFontSize(float size) {
        }

        public void setDisplayLocation(int x, int y) {
        }
    }
}
