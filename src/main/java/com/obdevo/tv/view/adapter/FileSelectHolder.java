/*
 * Copies the four shared views from an already built FileHolder, so FileSelectAdapter reuses the
 * base lookup and only adds the selection icon.
 */
package com.obdevo.tv.view.adapter;

import android.widget.ImageView;

public class FileSelectHolder extends FileHolder {
	final FileSelectAdapter adapter;
	public FileSelectHolder(FileSelectAdapter adapter, FileHolder holder) {
		super(adapter);
		
		this.adapter = adapter;
		this.state = holder.state;
		this.icon = holder.icon;
		this.iconApk = holder.iconApk;
		this.name = holder.name;
	}
	
	/**
	 * 文件项选择图标视图
	 */
	public ImageView selectIcon;
	
}
