/*
 * A file-clean group for one APK file. It carries the install status from the APK query and a
 * second path value.
 */
package com.obdevo.tv.business.clean.task;

import android.content.pm.PackageInfo;

import com.obdevo.tv.business.apk.ApkStatus;
import com.obdevo.tv.business.app.AppEntry;
import com.obdevo.tv.business.clean.FileCleanGroup;
import com.obdevo.tv.util.PackageUtils;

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
	 * The app read from the APK file itself; an empty entry when the file cannot be parsed.
	 */
	public AppEntry getAppEntry() {
		// Parses the first file of the group as an archive.
		PackageInfo info = PackageUtils.getArchivePackageInfo(getFirstItem().filePath);
		return info == null ? new AppEntry() : PackageUtils.toAppEntry(info);
	}

	/**
	 * ApkTask passes this result to setEnabled, so only groups with status Old or Install start
	 * enabled.
	 */
	public boolean addTask(ApkStatus status) {
		return status == ApkStatus.Old
				|| status == ApkStatus.Install;
	}
}
