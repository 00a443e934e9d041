/*
 * Plain holder for one download row's child views. AriaDownloadAdapter.buildHolder fills it, the
 * row keeps it as its tag, and it also keeps the adapter that created it.
 */
package com.obdevo.tv.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AriaDownloadHolder {
    public ImageView icon;
	public TextView nameText;
    public TextView pathText;
    public TextView sizeText;
    public TextView speedText;
    public ProgressBar progressBar;
    public TextView percentText;
    public TextView statusText;
    public View root;

	final AriaDownloadAdapter adapter;
	
	public AriaDownloadHolder(AriaDownloadAdapter adapter){
		this.adapter = adapter;
	}
}
