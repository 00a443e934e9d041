/*
 * Base for scan tasks whose children are groups. It overrides the size and count totals so that
 * groups already Done are left out.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.TaskState;

import java.util.List;

public abstract class GroupTask extends Task {

	/**
	 * Sums totalSize over enabled groups that are not yet Done, and returns 0 when the task is
	 * disabled. For example, enabled sizes 100 and 50, with the 50 group Done, give 100.
	 */
	@Override
	public long getFirstItem() {
		if (!this.enabled)
			return 0;
		List<CleanGroup> children = getChildren();
		long sizes = 0;
		if (children != null && children.size() > 0) {
			for (CleanGroup group : children) {
				if (group.isEnabled() && group.state2 != TaskState.Done) {
					sizes = sizes + group.totalSize;
				}
			}
		}
		return sizes;
	}

	@Override
	public int getCount() {
		if (!this.enabled)
			return 0;
		List<CleanGroup> children = getChildren();
		int count = 0;
		if (children != null && children.size() > 0) {
			for (CleanGroup group : children) {
				if (group.isEnabled() && group.state2 != TaskState.Done) {
					count = count + 1;
				}
			}
		}
		return count;
	}

	@Override
	public boolean isLeaf() {
		return false;
	}
}
