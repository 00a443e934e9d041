/*
 * Orders ad-log groups by total size, largest first, for the sort at the end of AdLogTask.doWork.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.CleanGroup;

import java.util.Comparator;

class AdLogComparator implements Comparator {

	final AdLogTask owner;

	AdLogComparator(AdLogTask adlogtask) {
		super();
		owner = adlogtask;
	}

	@Override
	public int compare(Object paramObject1, Object paramObject2) {
		return this.compareSize((CleanGroup) paramObject1,
				(CleanGroup) paramObject2);
	}

	/**
	 * Negative when the first group is larger. For example, sizes 500 and 200 give -1.
	 */
	public int compareSize(CleanGroup paramAdLogItem1,
			CleanGroup paramAdLogItem2) {
		// The operands are read in swapped order (second, then first), which makes the order
		// descending; equal sizes return 0.
		long l1 = paramAdLogItem2.totalSize;
		long l2 = paramAdLogItem1.totalSize;
		return (l1 < l2) ? -1 : ((l1 == l2) ? 0 : 1);
	}
}
