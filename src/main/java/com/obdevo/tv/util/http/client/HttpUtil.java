package com.obdevo.tv.util.http.client;

import android.content.Context;
import android.os.Build;

/**
 * Http helpers.
 */
public class HttpUtil {

    /**
     * A user agent naming the Android release and model; the context adds the package name.
     */
    public static String getUserAgent(Context context) {
        String agent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        return context == null ? agent : agent + " " + context.getPackageName();
    }
}
