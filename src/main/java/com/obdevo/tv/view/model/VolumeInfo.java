package com.obdevo.tv.view.model;

public class VolumeInfo {

	/**
	 * Defaults: numbers 0, label and description empty, uuid and path null.
	 */
	public int id = 0;
	public int code = 0;
	public String uuid;
	public String label = "";
	public String description = "";
	public boolean removable;
	public String path;

	/**
	 * Set by FileListManager: display name and icon, used share in percent, formatted sizes, and
	 * selected when the download directory lies on this volume.
	 */
	public String name;
	public int iconResId;
	public int progress;
	public String usedSize;
	public String totalSize;
	public String sizeText;
	public boolean selected;

}
