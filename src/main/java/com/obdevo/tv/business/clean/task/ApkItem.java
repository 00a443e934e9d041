package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.apk.ApkStatus;
import com.obdevo.tv.business.clean.FileCleanGroup;

/**
 * Clean group for one APK; priority holds its ApkStatus and drives the sort order.
 */
public class ApkItem extends FileCleanGroup {

	public ApkStatus priority;
	private String path2;

	final ApkTask owner;

	public ApkItem(ApkTask apktask) {
		super();
		owner = apktask;
	}

	public String getPath2() {
		return path2;
	}

	public void setPath2(String path2) {
		this.path2 = path2;
	}

	/**
	 * True only for Old and Install, and ApkTask uses the result to preselect the item.
	 */
	public boolean addTask(ApkStatus status) {
		return status == ApkStatus.Old
				|| status == ApkStatus.Install;
	}
}
