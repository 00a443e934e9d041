package com.obdevo.tv.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one file cell, looked up once in FileGridAdapter.createHolder.
 */
public class FileHolder {

	final FileGridAdapter adapter;

	public FileHolder(FileGridAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 文件图标, APK图标, 应用状态图标
	 */
	public ImageView icon;
	public ImageView iconApk;
	public ImageView state;

	public TextView name;
}
