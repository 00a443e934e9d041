package com.obdevo.tv.business.fileop;

import android.util.Log;

/**
 * Log helper of FileOperationManager's steps.
 */
class OperationLogger {
    private static final String tag = "FileOperationManager";

    static void log(String msg) {
        Log.i(tag, msg);
    }

    static void logError(String title, String msg) {
        Log.e(tag, title + ": " + msg);
    }
}
