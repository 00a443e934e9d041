package com.obdevo.tv.task;

/**
 * Runs doInBackground on the worker thread and posts its result to the main thread.
 */
class ExecuteCallable<Params, Result> extends TaskCallable<Params, Result> {

	final BackgroundTask<Params, ?, Result> owner;

	ExecuteCallable(BackgroundTask<Params, ?, Result> owner) {
		this.owner = owner;
	}

	@Override
	public Result call() throws Exception {
		owner.finished.set(true);
		return owner.postResult(owner.doInBackground(params));
	}
}
