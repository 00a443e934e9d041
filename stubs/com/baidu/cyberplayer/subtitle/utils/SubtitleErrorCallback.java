package com.baidu.cyberplayer.subtitle.utils;

/**
 * Stand-in for the Baidu cyberplayer SDK's subtitle error callback (see BVideoView).
 */
public interface SubtitleErrorCallback {
    void onSubtitleError(SubtitleError error);
}
