/*
 * Maps each clean type to a concrete scan task and registers the seven scan types with the
 * TaskHost base class. Tasks are built in newTask, and each one gets a listener that reports its
 * state changes back to this factory.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.clean.task.AdLogTask;
import com.obdevo.tv.business.clean.task.ApkTask;
import com.obdevo.tv.business.clean.task.AppCacheScanner;
import com.obdevo.tv.business.clean.task.AppRemainScanner;
import com.obdevo.tv.business.clean.task.AppRubbishScanner;
import com.obdevo.tv.business.clean.task.GroupTask;
import com.obdevo.tv.business.clean.task.MemoryScanner;
import com.obdevo.tv.business.clean.task.OutdatedScanner;
import com.obdevo.tv.business.clean.task.Task;

import java.util.List;

class CleanFactory extends TaskHost {

	@Override
	protected Task createTask(CleanType key, List<CleanGroup> status) {
		// The status list is passed through but newTask never reads it.
		return newTask(key, status);
	}

	public Task createTask(CleanType key) {
		// Sends no status list to the host's startTask.
		return startTask(key, null);
	}

	public int registerAll() {
		createTask(CleanType.AppCache);
		createTask(CleanType.ApkFile);
		createTask(CleanType.Memory);
		createTask(CleanType.AppRubbish);
		createTask(CleanType.AdLog);
		createTask(CleanType.AppRemain);
		createTask(CleanType.BigOutdated);
		// The result is the size of the host's tasks2 collection after all seven types have been
		// requested.
		return tasks2.size();
	}

	protected GroupTask newTask(CleanType key, List<CleanGroup> status) {
		GroupTask task = null;
		switch (key) {
		case AppCache:
			task = new AppCacheScanner();
			break;
		case ApkFile:
			task = new ApkTask();
			break;
		case AppRemain:
			task = new AppRemainScanner();
			break;
		case BigOutdated:
			task = new OutdatedScanner();
			break;
		case AppRubbish:
			task = new AppRubbishScanner();
			break;
		case AdLog:
			task = new AdLogTask();
			break;
		case Memory:
			task = new MemoryScanner();
			break;
		default:
			// Any clean type without a case here is rejected before a listener is attached.
			throw new UnsupportedOperationException();
		}
		// Routes the task's state changes back to this factory's notifyTaskChanged.
		task.setListener(new FactoryListener(this));
		return task;
	}
}
