package com.obdevo.tv.business.fileop;

import android.util.Log;

/**
 * Log helper of the file operations.
 */
class Logger2 {
    private static final String tag = "FileOperation";

    static void debug(String msg) {
        Log.d(tag, msg);
    }

    static void error(String title, String msg) {
        Log.e(tag, title + ": " + msg);
    }

    static void info(String msg) {
        Log.i(tag, msg);
    }

    static void debug(String title, String msg) {
        Log.d(tag, title + ": " + msg);
    }

    static void warn(String title, String msg) {
        Log.w(tag, title + ": " + msg);
    }
}
