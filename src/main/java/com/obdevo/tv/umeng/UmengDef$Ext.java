package com.obdevo.tv.umeng;

/**
 * Reordering constants changes their ordinal() values.
 */
public enum UmengDef$Ext {
    APK,             //apk
    VIDEO,           //视频指导
}
