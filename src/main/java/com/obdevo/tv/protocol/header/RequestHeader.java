/*
 * Serializable base for request headers: its constructor fixes the protocol version and fills
 * channel and package version from AnalyticsHelper and PackageUtils, so every subclass instance
 * carries all three as soon as it is constructed.
 */
package com.obdevo.tv.protocol.header;

import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.PackageUtils;

import java.io.Serializable;

/**
 *  Abstract class of header for request.
 */
public abstract class RequestHeader implements Serializable {
	private String protocol;

	private String channel;
	private String packageVersion;

	public RequestHeader() {
		super();
		// protocol is private and has no setter, so it stays at this literal for every header.
		protocol = "1.0";
		setChannel(AnalyticsHelper.getChannel());
		setPackageVersion(PackageUtils.getVersionName());
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setPackageVersion(String packageVersion) {
		this.packageVersion = packageVersion;
	}
}
