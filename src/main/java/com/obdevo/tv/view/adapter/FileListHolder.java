/*
 * Adds size, date, related-name and separator views to a FileHolder for list rows, and keeps the
 * adapter under its FileListAdapter type.
 */
package com.obdevo.tv.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class FileListHolder extends FileHolder {

	final FileListAdapter adapter;
	public FileListHolder(FileListAdapter adapter) {
		super(adapter);
		this.adapter = adapter;
	}
	
	/**
	 * 文件大小
	 */
	public TextView size;
	
	/**
	 * 文件日期
	 */
	public TextView date;
	
	/**
	 * 文件的关联名称
	 */
	public TextView relateName;
	
	public ImageView separator;
}
