package com.obdevo.tv.business.apk;

/**
 * How an APK file compares with the installed app of the same package: Normal when the app is
 * not installed, New when the file is newer, Install when both versions are equal, Old when the
 * file is older.
 */
public enum ApkStatus {
    Normal, New, Install, Old,
}
