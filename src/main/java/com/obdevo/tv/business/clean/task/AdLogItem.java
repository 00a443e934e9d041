/*
 * A file-clean group holding the files found for one ad-log entry.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.FileCleanGroup;

public class AdLogItem extends FileCleanGroup {

	final AdLogTask owner;

	public AdLogItem(AdLogTask adlogtask) {
		super();
		owner = adlogtask;
	}
}
