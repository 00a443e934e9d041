package com.obdevo.tv.util;

import android.app.Activity;
import android.view.ViewGroup;

public class ViewUtils {
	
	/**
	 * Returns the system frame that holds the activity's content view.
	 */
	public static ViewGroup getContentView(Activity activity) {
		return  (ViewGroup) activity.findViewById(android.R.id.content);
	}
}
