package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.CleanGroup;

import java.util.Comparator;

class ApkComparator implements Comparator {

	final ApkTask owner;

	ApkComparator(ApkTask apktask) {
		super();
		owner = apktask;
	}

	@Override
	public int compare(Object paramObject1, Object paramObject2) {
		return this.comparePriority((CleanGroup) paramObject1,
				(CleanGroup) paramObject2);
	}

	/**
	 * Weights differ by at least 10, so the ±1 size term never outweighs a status difference. For
	 * example, Old against Install gives -10 ± 1. Equal sizes keep their order (an answer of 1
	 * both ways breaks the sort's contract and stops the scan).
	 */
	public int comparePriority(CleanGroup paramApkItem1,
			CleanGroup paramApkItem2) {
		int i = ApkTask.priorityOf((ApkItem) paramApkItem1);
		int j = ApkTask.priorityOf((ApkItem) paramApkItem2) - i;
		// higher priority first, then larger size first
		return Long.compare(paramApkItem2.totalSize, paramApkItem1.totalSize) + j;
	}
}
