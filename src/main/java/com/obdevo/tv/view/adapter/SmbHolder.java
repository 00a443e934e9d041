/*
 * Caches one device row's name label, icon and root view, plus the SmbAdapter that built it.
 */
package com.obdevo.tv.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SmbHolder {
	public TextView nameText;//名字
	public ImageView iconView;//图片
    public View root;
	final SmbAdapter adapter;
	
	public SmbHolder(SmbAdapter adapter){
		this.adapter = adapter;
	}
}
