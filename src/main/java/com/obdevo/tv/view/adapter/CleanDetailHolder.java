package com.obdevo.tv.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views looked up once in createHolder, so binding does not search the view again.
 */
public class CleanDetailHolder {

	final CleanDetailAdapter adapter;
	public ImageView icon;
	public ImageView selectIcon;
	public TextView title;
	public TextView size;
	
	public CleanDetailHolder(CleanDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
