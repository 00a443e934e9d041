/*
 * Sends analytics events through MobclickAgent, always with GlobalApplication.appContext.
 * reportEvent sends one attribute as given. The range reporters check their bounds and then let
 * buildRangeMap turn a number into a bucket label, so many different values collapse into a few
 * labels. buildRangeMap builds that label with formatValue and withUnitSuffix. reportFileType
 * reduces a path to DIR, a lower-case extension or unknown. reportEvent, reportRangeEvent and
 * reportError also write what they send to the log at error level, and getChannel only reads the
 * channel from AnalyticsConfig.
 */
package com.obdevo.tv.util;

import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.obdevo.tv.GlobalApplication;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 统计辅助类
 */
public class AnalyticsHelper {
	private static final String TAG = AnalyticsHelper.class.getSimpleName();
    private static Map<String, Object> cache = new Hashtable<String, Object>();

    /**
     * The map holds exactly one entry, so attrName and value go into it unchanged, nulls included.
     */
    public static void reportEvent(String event, String attrName, String value) {
        Map<String, String> values = new HashMap<String, String>();
        values.put(attrName, value);
        MobclickAgent.onEvent(GlobalApplication.appContext, event, values);
        Log.e(TAG, values.toString());
    }

    public static void reportRangeEvent(
            Object obj, String event, String attrName, String extra,
            int min, int max, int step, int value, TimeUnit unit) {
        // The event is dropped without notice when obj is null, when event is null or empty, when
        // min exceeds max, or when step is outside 1..(max - min). Because of the step rule, a
        // range with min == max is never reported. obj is only tested for null here.
        if (obj == null || (event == null || event.isEmpty()) ||
                min < Integer.MIN_VALUE || max > Integer.MAX_VALUE ||
                min > max || (step > (max - min) || step <= 0)) {
            return;
        }

        // buildRangeMap repeats the bounds check and returns null when it fails, which the guard
        // below turns into no event.
        Map<String, String> values = buildRangeMap(attrName, min, max, step, value, unit, extra);
        if (values != null) {
            MobclickAgent.onEvent(GlobalApplication.appContext, event, values);
            Log.e(TAG, values.toString());
        }
    }
    
    /**
     * Same as reportRangeEvent with an empty extra prefix.
     */
    public static void reportRangeEventUnit(Object obj, String event, String attrName, int min, int max, int step, int value, TimeUnit unit) {
    	reportRangeEvent(obj, event, attrName, "", min, max, step, value, unit);
    }
    
    /**
     * Passes an empty extra and no unit, so labels show raw numbers and the attribute name gets no
     * suffix.
     */
    public static void reportRangeEventDefault(Object obj, String event, String attrName, int min, int max, int step, int value) {
    	reportRangeEventWithExtra(obj, event, attrName, "", min, max, step, value);
    }

    public static void reportRangeEventWithExtra(
            Object obj, String event, String attrName, String extra,
            int min, int max, int step, int value) {
        // A null unit leaves the attribute name unsuffixed and makes formatValue print numbers
        // unconverted.
        reportRangeEvent(obj, event, attrName, extra, min, max, step, value, null);
    }

    /**
     * Labels value against [min, max]. A value below min gives "(-∞, min)" and one above max gives
     * "(max, +∞)". Otherwise the label is the exact value when step is 1, or a half-open bucket of
     * width step counted from min. extra is put before the label.
     */
    private static Map<String, String> buildRangeMap(String attrName,
            int min, int max, int step, int value, final TimeUnit unit, String extra) {
        if (min < Integer.MIN_VALUE || max > Integer.MAX_VALUE ||
                min > max || (step > (max - min) || step <= 0)) {
            return null;
        }
        Map<String, String> m = new HashMap<String, String>();
        String atrrTmp = withUnitSuffix(attrName, unit);
        if (value < min) {
            // (-∞, min)
            m.put(atrrTmp, extra + "(-∞, " + formatValue(min, unit) + ")");
        } else if (value > max) {
            // (max, +∞)
            m.put(atrrTmp, extra + "(" + formatValue(max, unit) + ", +∞)");
        } else {
            // With step 1 each in-range value is its own label, for example "7" rather than "[7,
            // 8)".
            if (step == 1) {
                m.put(atrrTmp, extra + formatValue(value, unit));
            } else {
                // Integer division snaps value down to its bucket. For example, min 0, step 2000
                // and value 4500 give 4500 / 2000 = 2, so lower is 4000 and upper is 6000; with
                // SECONDS the label is "[4, 6)". The last bucket can reach past max: with max
                // 10000 and step 3000, the value 10000 falls in [9000, 12000).
                int lower = (value - min) / step * step + min;
                int upper = lower + step;
                m.put(atrrTmp, extra + "[" + formatValue(lower, unit) + ", " + formatValue(upper, unit) + ")");
            }
        }
        return m;
    }

    /**
     * Nothing is sent when obj is null or event or path is empty. Files are reported by extension,
     * lower-cased, only when it has 3 or 4 characters, so "movie.MKV" gives "mkv" while an
     * extension such as "js" gives "unknown".
     */
    public static void reportFileType(
            Object obj, String event, String attrName, String path, boolean isDir) {
        if (obj == null || (event == null || event.isEmpty()) ||
                path == null || TextUtils.isEmpty(path)) {
            return;
        }
        Map<String, String> values = new HashMap<String, String>();
        if (isDir) {
            values.put(attrName, "DIR");
        } else {
            String extension = PathUtils.getExtension(path);
            if (TextUtils.isEmpty(extension) || extension.length() > 4 || extension.length() < 3) {
                values.put(attrName, "unknown");
            } else {
                values.put(attrName, extension.toLowerCase());
            }
        }
        MobclickAgent.onEvent(GlobalApplication.appContext, event, values);
    }

    /**
     * val is taken as milliseconds and converted by integer division. For example, 90000 with
     * MINUTES gives 90000 / 1000 / 60 = 1. A null unit, or a unit without its own case such as
     * MICROSECONDS, prints the number unchanged.
     */
    public static String formatValue(int val, TimeUnit u) {
        String value = null;
        if (u == null) {
            value = String.valueOf(val);
        } else {
            switch (u) {
                case MILLISECONDS:
                    value = String.valueOf(val);
                    break;
                case SECONDS:
                    value = String.valueOf(val / 1000);
                    break;
                case MINUTES:
                    value = String.valueOf(val / 1000 / 60);
                    break;
                case HOURS:
                    value = String.valueOf(val / 1000 / 60 / 60);
                    break;
                case DAYS:
                    value = String.valueOf(val / 1000 / 60 / 60 / 24);
                    break;
                default:
                    value = String.valueOf(val);
                    break;
            }
        }
        return value;
    }

    /**
     * For example, "duration" with SECONDS becomes "duration/s". The null check matters because
     * unitSuffix switches on the enum, which throws on null.
     */
    public static String withUnitSuffix(String attrName, TimeUnit unit) {
        return unit != null ? attrName + unitSuffix(unit) : attrName;
    }

    private static String unitSuffix(TimeUnit unit) {
        String suffix = "";
        // NANOSECONDS and MICROSECONDS fall to the default and add an empty suffix.
        switch (unit) {
            case MILLISECONDS:
                suffix = "/ms";
                break;
            case SECONDS:
                suffix = "/s";
                break;
            case MINUTES:
                suffix = "/m";
                break;
            case HOURS:
                suffix = "/h";
                break;
            case DAYS:
                suffix = "/d";
                break;
            default:
                break;
        }
        return suffix;
    }
    
    public static String getChannel() {
    	// Reads the channel name from AnalyticsConfig.
    	return AnalyticsConfig.getChannel(GlobalApplication.appContext);
    }
    
    public static void reportError(String msg) {
    	// Sends the message text itself as the error report and then logs it.
    	MobclickAgent.reportError(GlobalApplication.appContext, msg);
    	Log.e(TAG, "reportError : " + msg);
    }
}
