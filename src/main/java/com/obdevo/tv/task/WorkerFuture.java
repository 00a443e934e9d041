/*
 * Adapts FutureTask so that when the owning BackgroundTask's callable completes, is cancelled or
 * fails, done() forwards the outcome back to the owner.
 */
package com.obdevo.tv.task;

import com.obdevo.tv.util.ErrorReporter;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

@SuppressWarnings({"unchecked", "rawtypes"})
class WorkerFuture extends FutureTask {

	final BackgroundTask owner;

	WorkerFuture(BackgroundTask task, Callable callable) {
		super(callable);
		this.owner = task;
	}

	@Override
	protected void done() {
		try {
			// done runs only after completion, so get() returns at once with the value
			// doInBackground produced.
			owner.postResultIfNotCancelled(get());
		} catch (InterruptedException e) {
			ErrorReporter.reportIfEnabled(e);
		} catch (ExecutionException e) {
			// A failure inside doInBackground is rethrown with its original cause, on whichever
			// thread is running done.
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			// A cancelled future has no value, so null is posted and the cancel callbacks receive
			// null as the result.
			owner.postResultIfNotCancelled(null);
		}
	}
}
