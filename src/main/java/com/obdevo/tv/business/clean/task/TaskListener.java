/*
 * Callback that Task.setState invokes whenever a task's state actually changes.
 */
package com.obdevo.tv.business.clean.task;

public interface TaskListener {
	public abstract void onStateChanged(Task mTask);
}
