package com.obdevo.tv.task;

/**
 * A message payload: the task and the result or progress values for it.
 */
class AsyncTaskResult<Data> {

	final BackgroundTask task;
	final Data[] data;

	@SafeVarargs
	AsyncTaskResult(BackgroundTask task, Data... data) {
		this.task = task;
		this.data = data;
	}
}
