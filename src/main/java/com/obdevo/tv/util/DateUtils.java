/*
 * Formats a Date with a given pattern such as DATE_TIME_PATTERN, creating a new SimpleDateFormat
 * in the default locale on every call.
 */
package com.obdevo.tv.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {
	
	public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	
	public static String DATE_PATTERN = "yyyy-MM-dd";
	
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
}
