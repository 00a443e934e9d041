/*
 * Holds one popup row's image and name views, plus the adapter that created it.
 */
package com.obdevo.tv.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PopupMenuHolder {

	final PopupMenuAdapter adapter;
	public PopupMenuHolder(PopupMenuAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	protected ImageView icon;
	
	protected TextView name;

}
