/*
 * Progress record for a file operation: the current item, error code, state, pause and finish
 * flags, and file, directory and byte counters. Totals are sums of files and directories, e.g. 4
 * files and 2 directories give getTotalCount 6, and 3 done files plus 1 done directory give
 * getDoneCount 4. Only getters live here; the fields are protected, so subclasses and this package
 * set them.
 */
package com.obdevo.tv.business.fileop;

/**
 * 操作状态
 */
public abstract class TaskProgress {
	// default multi-operation policy
	static final public ConflictPolicy defaultPolicy = ConflictPolicy.INTERRUPT;

	protected OperationItem currentItem;

	/**
	 * Starts as NO_ERROR, so a run without failures reports no error code.
	 */
	protected ErrorCode error = ErrorCode.NO_ERROR;

	protected TaskState state;

	protected boolean paused;
	protected boolean finished;

	protected int doneFileCount;
	protected int doneDirCount;
	protected int fileCount;
	protected int dirCount;
	protected int errorCount;
	protected long totalBytes;
	protected long doneBytes;

	OperationItem getCurrentItem() {
		return currentItem;
	}

	public int getTotalCount() {
		return getFileCount() + getDirCount();
	}

	public int getFileCount() {
		return fileCount;
	}

	public int getDirCount() {
		return dirCount;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public long getDoneBytes() {
		return doneBytes;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public int getDoneCount() {
		return getDoneFileCount() + getDoneDirCount();
	}

	public ErrorCode getError() {
		return error;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isFinished() {
		return finished;
	}

	public TaskState getState() {
		return state;
	}

	public int getDoneFileCount() {
		return doneFileCount;
	}

	public int getDoneDirCount() {
		return doneDirCount;
	}

}
