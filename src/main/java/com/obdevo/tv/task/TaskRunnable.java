package com.obdevo.tv.task;

import java.util.concurrent.FutureTask;

/**
 * Runs a BackgroundTask's future on the executor's thread.
 */
class TaskRunnable implements Runnable {

	final TaskListener listener;
	final FutureTask future;

	TaskRunnable(TaskListener listener, FutureTask future) {
		this.listener = listener;
		this.future = future;
	}

	@Override
	public void run() {
		future.run();
	}
}
