/*
 * Plain enum of eighteen constants with no fields or methods, so only identity and declaration
 * order carry meaning.
 */
package com.obdevo.tv.view.model;

public enum CategoryType {
    File,
    Video,
    Music,
    Image,
    Apk,
    Remote,
    Lan,
    More,
    Essential,
    Uninstall,
    Clear,
    Setting,
    WeiXin,
    DownGuide,
    Photo,
    AriaDown,
    VideoPlay,
    Office
}
