package com.obdevo.tv.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * App row views, looked up once in createHolder.
 */
public class AppSelectHolder {

	final AppSelectAdapter adapter;
	public ImageView icon;
	public TextView name;

	public AppSelectHolder(AppSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
