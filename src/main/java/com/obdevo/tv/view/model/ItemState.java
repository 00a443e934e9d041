package com.obdevo.tv.view.model;

/**
 * ApkItem.setAppInfo sets one of these; Normal is the default.
 */
public enum ItemState {
	
	Normal,Installed,Downloaded,Downloading
}
