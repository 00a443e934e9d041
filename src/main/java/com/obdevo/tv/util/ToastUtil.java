/*
 * Posts toast Runnables through GlobalApplication.post. Null or empty text is dropped, and
 * resource IDs are resolved only when the task runs.
 */
package com.obdevo.tv.util;

import android.text.TextUtils;

import com.obdevo.tv.GlobalApplication;

public class ToastUtil {

	public static void showToast(final String text){
		if(!TextUtils.isEmpty(text))
			GlobalApplication.post(new ToastMessageTask(text));
	}

	public static void showToastResource(final int resourceId){
		GlobalApplication.post(new ResourceToastTask(resourceId));
	}


}
