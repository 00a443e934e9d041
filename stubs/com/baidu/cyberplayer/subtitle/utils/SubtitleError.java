package com.baidu.cyberplayer.subtitle.utils;

/**
 * Stand-in for the Baidu cyberplayer SDK's subtitle error (see BVideoView); it carries nothing.
 */
public class SubtitleError {
}
