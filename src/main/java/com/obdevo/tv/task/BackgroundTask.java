/*
 * Runs doInBackground on an executor and reports back through a shared static handler, in the
 * manner of Android's AsyncTask. executeOnExecutor may be called once: it runs onPreExecute on the
 * calling thread, stores the params in the worker callable and hands the WorkerFuture to the
 * executor inside a TaskRunnable. When the future completes, WorkerFuture.done posts the result as
 * a MESSAGE_POST_RESULT message, and finish routes it to onPostExecute or, after a cancel, to
 * onCancelledWithResult.
 */
package com.obdevo.tv.task;

import android.os.Message;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask<Params, Progress, Result> {

	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_PROGRESS = 0x2;

	public static final Executor SERIAL_EXECUTOR = new ConnectionLimiter();

	private final AtomicBoolean cancelled = new AtomicBoolean();
	/**
	 * Checked by postResultIfNotCancelled: once set, no result message is posted.
	 */
	final AtomicBoolean finished = new AtomicBoolean();
	/**
	 * Volatile so that a second executeOnExecutor call on another thread sees the one-shot flag.
	 */
	private volatile boolean executed = false;

	private static final InternalHandler INTERNAL_HANDLER = new InternalHandler();
	private TaskListener listener;

	private final FutureTask<Result> future;
	private final TaskCallable<Params, Result> worker;

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	protected abstract Result doInBackground(Params... params);

	public BackgroundTask() {
		worker = new ExecuteCallable(this);
		future = new WorkerFuture(this, worker);
	}

	/**
	 * Despite its name this checks finished, not cancelled, so a cancelled task still posts and
	 * finish then picks onCancelledWithResult.
	 */
	void postResultIfNotCancelled(Result result) {
		if (!finished.get()) {
			postResult(result);
		}
	}

	Result postResult(Result result) {
		Message message = INTERNAL_HANDLER.obtainMessage(MESSAGE_POST_RESULT,
				new AsyncTaskResult<Result>(this, result));
		message.sendToTarget();
		return result;
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelledWithResult(Result result) {
		onCancelled();
	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return cancelled.get();
	}

	/**
	 * The flag is set before the future is cancelled, so isCancelled is true even when
	 * future.cancel returns false because the work had already completed.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		cancelled.set(true);
		return future.cancel(mayInterruptIfRunning);
	}

	public void cancelTask() {
		cancel(true);
	}

	public final BackgroundTask<Params, Progress, Result> executeOnExecutor(
			Executor exec, Params... params) {
		if (executed)
			throw new IllegalStateException(
					"Cannot execute task: the task is already executed.");

		executed = true;

		// onPreExecute runs on the calling thread before the params are stored and the work is
		// submitted, so it sees no background activity yet.
		onPreExecute();
		worker.params = params;
		exec.execute(new TaskRunnable(listener, future));
		return this;
	}

	protected final void publishProgress(Progress... values) {
		// Progress published after cancel is dropped, so onProgressUpdate gets no messages sent
		// after that point.
		if (!isCancelled()) {
			INTERNAL_HANDLER.obtainMessage(MESSAGE_POST_PROGRESS,
					new AsyncTaskResult<Progress>(this, values)).sendToTarget();
		}
	}

	/**
	 * Chooses the callback by the cancelled flag at delivery time, not by whether doInBackground
	 * ran to completion.
	 */
	final void finish(Result result) {
		if (isCancelled()) {
			onCancelledWithResult(result);
		} else {
			onPostExecute(result);
		}
	}

}
