/*
 * Keeps the poster, icon and name views of one grid cell, together with the adapter that created
 * it.
 */
package com.obdevo.tv.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ExtGridHolder {

	final ExtGridAdapter adapter;
	
	public ExtGridHolder(ExtGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * 海报视图
	 */
	public ImageView poster;
	
	/**
	 * 图标视图
	 */
	public ImageView icon;
	
	/**
	 * 文本视图
	 */
	public TextView name;
}
