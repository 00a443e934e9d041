/*
 * Frees memory by killing the background processes of each enabled MemoryItem's packages through
 * ActivityManager. It reports total system memory, and the rise in available memory, in megabytes
 * to analytics.
 */
package com.obdevo.tv.business.clean.task;

import android.app.ActivityManager;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.clean.TaskState;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.umeng.CleanDef;

import java.util.Iterator;

public class MemoryTask extends FileTask {

	@Override
	public CleanType getType() {
		return CleanType.Memory;
	}

	@Override
	protected boolean doWork() {
		boolean ret = false;
		if (children != null && children.size() != 0) {
			ActivityManager am = (ActivityManager) GlobalApplication.context
					.getSystemService(GlobalApplication.context.ACTIVITY_SERVICE);
			// Available memory is sampled before and after the kills, and the difference is the
			// reported gain.
			long a1 = availableMemory(am);
			AnalyticsHelper.reportRangeEventWithExtra(this, "clean1",
					"TotalCount",
					CleanDef.TotalCount.TotalSystemMemory.name(), 1, 100000,
					100, toMegabytes(PathUtils.getTotalMemory()));
			Iterator<CleanGroup> iterator = children.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}
				if (isCancelled()) {
					// Cancelling returns false and skips the gain report; groups already handled
					// stay Done.
					return false;
				}
				CleanGroup group = iterator.next();
				if (group.isEnabled()) {
					// Each child must be a MemoryItem, or the cast throws.
					MemoryItem mItem = (MemoryItem) group;
					if (mItem != null) {
						group.state2 = TaskState.Doing;
						for (String name : mItem.packages) {
							am.killBackgroundProcesses(name);
						}
						group.selected = true;
						group.state2 = TaskState.Done;
						this.onChildFinished(group);
					}
				}
			}
			ret = true;
			long a2 = availableMemory(am);
			long delta = a2 - a1;
			// A zero or negative difference is not reported.
			if (delta > 0) {
				AnalyticsHelper.reportRangeEventWithExtra(this, "clean1",
						"SelectCount",
						CleanDef.SelectCount.MemoryClean.name(), 1, 100000,
						100, toMegabytes(delta));
			}
		}
		return ret;
	}

	private int toMegabytes(long paramLong) {
		// Integer division truncates, so 3 MiB minus one byte gives 2. Values beyond the int range
		// are clamped to Integer.MAX_VALUE.
		long value = paramLong / 1048576L;
		if (value > Integer.MAX_VALUE) {
			return Integer.MAX_VALUE;
		}
		return (int) value;
	}

	private long availableMemory(ActivityManager am) {
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memInfo);
		return memInfo.availMem;
	}
}
