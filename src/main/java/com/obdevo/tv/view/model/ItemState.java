package com.obdevo.tv.view.model;

/**
 * ApkItem.bindApp sets one of these; Normal is the default.
 */
public enum ItemState {
	
	Normal,Installed,Downloaded,Downloading
}
