package com.obdevo.tv.business.scan;

/**
 * Kinds of files the media scan records, one table each; ALL means every kind. The ordinal is
 * passed to BackgroundService as scan_type, so the order must stay.
 */
public enum FileCategory {
    ALL, Apk, Audio, Video, Image, Office
}
