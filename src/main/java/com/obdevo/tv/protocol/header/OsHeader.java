/*
 * Request header base that adds the Android release string, read from Build.VERSION.RELEASE once
 * RequestHeader's constructor has filled its fields.
 */
package com.obdevo.tv.protocol.header;

import android.os.Build;

public abstract class OsHeader extends RequestHeader {
	private String osVersion;

	public OsHeader() {
		super();
		setOsVersion(Build.VERSION.RELEASE);
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

}
