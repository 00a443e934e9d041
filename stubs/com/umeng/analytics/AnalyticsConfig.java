// Plain stand-in for the Umeng analytics SDK's config (an outside service that can't be had
// here): a fixed, non-null channel.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {

    public static String getChannel(Context context) {
        return "default";
    }
}
