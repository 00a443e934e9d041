/*
 * Wraps a fully built FileListHolder by copying all eight of its views and adds only selectIcon,
 * so the select list adapter reuses the parent's view lookup.
 */
package com.obdevo.tv.view.adapter;

import android.widget.ImageView;

public class FileSelectListHolder extends FileListHolder {

	final FileSelectListAdapter adapter;
	public ImageView selectIcon;
	
	public FileSelectListHolder(FileSelectListAdapter adapter, FileListHolder holder) {
		super(adapter);
		this.adapter = adapter;
		
		this.state = holder.state;
		this.icon = holder.icon;
		this.iconApk = holder.iconApk;
		this.name = holder.name;
		this.size = holder.size;
		this.date = holder.date;
		this.relateName = holder.relateName;
		this.separator = holder.separator;
	}

}
