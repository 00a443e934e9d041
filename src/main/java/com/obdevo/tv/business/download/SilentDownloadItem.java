package com.obdevo.tv.business.download;

/**
 * One queued silent download: its URL and the name shown in the progress dialog.
 */
class SilentDownloadItem {
	final SilentDownloadManager owner;
	final String url;
	final String name;

	SilentDownloadItem(SilentDownloadManager owner, String url, String name) {
		this.owner = owner;
		this.url = url;
		this.name = name;
	}
}
