/*
 * Lifecycle states; DownloadBean stores their ordinals, so their order carries meaning.
 */
package com.obdevo.tv.business.download;

public enum DownloadState {
	Pending, Running, Paused, Success, Fail, Unknown 
}
