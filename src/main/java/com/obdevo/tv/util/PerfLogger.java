package com.obdevo.tv.util;

import android.util.Log;

/**
 * Logs how long a step took.
 */
public class PerfLogger {

    private static final String tag = "PerfLogger";

    public static long startTimer() {
        return System.currentTimeMillis();
    }

    public static void logElapsed(String name, long startTime) {
        Log.d(tag, name + ": " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
