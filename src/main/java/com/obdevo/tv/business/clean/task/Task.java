package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.clean.TaskState;

import java.util.ArrayList;
import java.util.List;

public abstract class Task implements TaskProducer {

	public boolean enabled = true;
	private boolean skipped;;
	private TaskState state = TaskState.ToDo;
	private String currentPath = "";
	/**
	 * volatile, so that a cancel from another thread is seen by the worker thread polling
	 * isCancelled.
	 */
	private volatile boolean cancelled;

	protected List<CleanGroup> children = new ArrayList<CleanGroup>();

	/**
	 * Runs the whole task synchronously on the calling thread and returns the task itself.
	 */
	@Override
	public Object getItems() {
		return run();
	}

	/**
	 * Counts every group, whether or not it is enabled or Done, unlike getFirstItem.
	 */
	public long getTotalSize() {
		List<CleanGroup> children = getChildren();
		long sizes = 0;
		if (children != null && children.size() > 0) {
			for (CleanGroup group : children) {
				sizes = sizes + group.totalSize;
			}
		}
		return sizes;
	}

	public long getFirstItem() {
		if (!this.enabled)
			return 0;
		List<CleanGroup> children = getChildren();
		long sizes = 0;
		if (children != null && children.size() > 0) {
			for (CleanGroup group : children) {
				if (group.isEnabled()) {
					sizes = sizes + group.totalSize;
				}
			}
		}
		return sizes;
	}

	public int getCount() {
		if (!this.enabled)
			return 0;
		List<CleanGroup> children = getChildren();
		int count = 0;
		if (children != null && children.size() > 0) {
			for (CleanGroup group : children) {
				if (group.isEnabled()) {
					count = count + 1;
				}
			}
		}
		return count;
	}

	protected TaskListener listener;

	public List<CleanGroup> getChildren() {
		return children;
	}

	public void setListener(TaskListener paramTaskListener) {
		this.listener = paramTaskListener;
	}

	protected void setCurrentPath(String paramString) {
		this.currentPath = paramString;
	}

	public Task run() {
		setState(TaskState.Doing);
		setEnabled(false);
		// setEnabled(false) comes before doWork and setEnabled(true) only after a true result, so
		// a failed or cancelled run leaves it false.
		boolean enabled = doWork();
		if (enabled) {
			setEnabled(true);
		}
		// The state still moves to Done after a cancelled or failed run.
		pauseAfterRun();
		setState(TaskState.Done);
		return this;
	}

	protected void setEnabled(boolean b) {
		this.skipped = b;
	}

	public TaskState getState() {
		return this.state;
	}

	protected void setState(TaskState state) {
		// Only a real change notifies, so calling setState again with the same value fires
		// nothing.
		if (this.state != state) {
			this.state = state;
			if (listener != null) {
				listener.onStateChanged(this);
			}
		}
	}

	protected abstract boolean doWork();

	public void cancel() {
		cancelled = true;
	}

	boolean isCancelled() {
		// Either the flag or an interrupt stops work; isInterrupted checks without clearing the
		// interrupt status.
		return cancelled ? true : (Thread.currentThread().isInterrupted());
	}

	protected void pause(long paramLong) {

	}

	/**
	 * True only when the sum over all groups is positive; an empty or null children list gives
	 * false.
	 */
	public boolean hasContent() {
		long sizes = this.getTotalSize();
		return sizes > 0;
	}

	public abstract boolean isLeaf();

	public abstract CleanType getType();

	protected void onChildFinished(CleanGroup child) {
		pauseAfterChild();
	}

	protected void pauseAfterChild() {
		pause(20);
	}

	protected void pauseAfterRun() {
		pause(200);
	}
}
