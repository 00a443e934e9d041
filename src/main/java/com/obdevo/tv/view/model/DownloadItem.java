/*
 * Holds a single AriaTask in a public, reassignable field and has no other state.
 */
package com.obdevo.tv.view.model;

import com.obdevo.tv.business.download.aria.AriaTask;

public class DownloadItem {

	public AriaTask task;
	
	public DownloadItem(AriaTask task) {
		super();
		this.task = task;
	}
}
