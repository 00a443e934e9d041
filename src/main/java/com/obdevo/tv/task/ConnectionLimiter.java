package com.obdevo.tv.task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs at most a given number of tasks at once, in order of arrival; the no-argument form runs
 * them one after another.
 */
public class ConnectionLimiter implements Executor {

	private static final ExecutorService POOL = Executors.newCachedThreadPool();

	private final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
	private final int limit;
	private int active;

	public ConnectionLimiter() {
		this(1);
	}

	public ConnectionLimiter(int limit) {
		this.limit = limit;
	}

	@Override
	public synchronized void execute(final Runnable runnable) {
		queue.offer(new Runnable() {
			@Override
			public void run() {
				try {
					runnable.run();
				} finally {
					next(true);
				}
			}
		});
		next(false);
	}

	private synchronized void next(boolean finished) {
		if (finished) {
			active--;
		}
		while (active < limit && !queue.isEmpty()) {
			active++;
			POOL.execute(queue.poll());
		}
	}
}
