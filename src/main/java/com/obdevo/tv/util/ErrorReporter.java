/*
 * Turns a Throwable into its full stack-trace text, logs it and sends it to MobclickAgent as an
 * error report. reportIfEnabled sends it only when AppConfig.ERROR_REPORT_ENABLED is set, while
 * reportError sends it whenever it gets that far. Any Exception raised along the way, including
 * one from a null Throwable, is printed and swallowed.
 */
package com.obdevo.tv.util;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 上报错误日志
 */
public class ErrorReporter {
	
	private static final String TAG = ErrorReporter.class.getSimpleName();
	
	public static void reportIfEnabled(Throwable e) {
		try {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			Log.e(TAG, sw.toString());
			if (AppConfig.ERROR_REPORT_ENABLED) {
				MobclickAgent.reportError(GlobalApplication.appContext, sw.toString());
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
	
	public static void reportError(Throwable e) {
		try {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			Log.e(TAG, sw.toString());
			MobclickAgent.reportError(GlobalApplication.appContext, sw.toString());
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
	
}
