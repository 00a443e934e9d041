package com.obdevo.tv.task;

import java.util.concurrent.Callable;

/**
 * The work of a BackgroundTask together with the parameters it runs with.
 */
abstract class TaskCallable<Params, Result> implements Callable<Result> {

	Params[] params;
}
