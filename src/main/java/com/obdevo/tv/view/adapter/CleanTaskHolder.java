package com.obdevo.tv.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Clean task row views, looked up once in createHolder.
 */
public class CleanTaskHolder {

	final CleanTaskAdapter adapter;
	public TextView title;
	public TextView count;
	public TextView state;
	public ImageView detail;

	public CleanTaskHolder(CleanTaskAdapter adapter) {
		this.adapter = adapter;
	}
}
