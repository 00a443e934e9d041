/*
 * Runs one batch of file items through a bound FileTask and keeps the shared OperationState
 * current. Subclasses bind their tasks in init after checkActions has checked their types. execute
 * then walks TaskPlan.items, passes each one to executeItem, and updates counts, bytes and error
 * codes. The plan, its progress and the running flag are held in fields from the start of a run,
 * and running blocks a new run or init until finishOperation clears it. finishOperation calls
 * onFinish, the hook subclasses use for cleanup, when the run was paused or did not finish.
 */
package com.obdevo.tv.business.fileop;

import a.d.bd;

import com.obdevo.tv.util.ErrorReporter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * 
 * 所有文件操作的基类，子类（比如DeleteOperation类），通过继承该基类，对创建实例进行管理
 */
public abstract class FileOperation {
	protected TaskPlan request;
	private OperationState progress;
	/**
	 * Set when a run starts and cleared in finishOperation; while it is set, execute and
	 * checkActions start nothing.
	 */
	protected boolean running;
	protected FileTask action;

	/** 初始化操作（虚函数） */
	public abstract boolean init(FileTask[] actions);

	/** 获取操作类型（虚函数） */
	public abstract ActionType getType();

	/**
	 * 操作是否已经完成
	 * 
	 * @return 完成返回true
	 */
	public boolean isFinished() {
		// No progress yet means no run has started, so the answer is false.
		return null == progress ? false : progress.isFinished();
	}

	/**
	 * 设置进度的完成状态
	 * 
	 * @param running
	 *            操作是否成功完成
	 */
	protected void setRunning(boolean running) {
		if (null != progress)
			progress.setSuccess(running);
		assert (false);
	}

	/**
	 * 执行某项请求
	 * 
	 * @param request
	 *            请求
	 * @return 是否已经完成
	 */
	public boolean execute(TaskPlan request) {
		// Each guard returns the current state without running anything: already running, no task
		// bound, no plan or progress, or no items.
		if (running) {
			return isFinished();
		} else if (null == action) {
			return isFinished();
		} else {
			if (null == request || null == request.progress) {
				return isFinished();
			} else {
				if (request.items == null || request.items.size() == 0) {
					return isFinished();
				} else {
					this.request = request;
					this.progress = request.progress;
					this.running = true;

					this.setPaused(false);
					this.setRunning(false);

					boolean success = true;
					// Counters start from the progress's existing values, so totals keep growing
					// across runs that share one OperationState; with 3 files done, the next file
					// makes 4.
					int retryCount = this.request.progress.getErrorCount();
					int processedCount = this.request.progress
							.getDoneFileCount();
					int failedCount = this.request.progress.getDoneDirCount();
					long processedBytes = this.request.progress
							.getDoneBytes();

					for (OperationItem item : this.request.items) {
						// RENAME and DELETE operations skip items without needsDelete, and skipped
						// items are not counted.
						if (!item.needsDelete
								&& (getType() == ActionType.RENAME || getType() == ActionType.DELETE)) {
							continue;
						}

						this.progress.setCurrentFile(item);

						try {
							logItem(item);

							// A false result is not an exception: the item stays unsuccessful, the
							// retry count rises, and the item is still counted below.
							if (executeItem(item)) {
								item.success = true;
							} else {
								retryCount++;
								this.progress.setRetryCount(retryCount);
							}
							// counting if success or ignore
							if (item.source.isDirectory) {
								failedCount++;
								this.progress.setFailedCount(failedCount);
							} else {
								processedCount++;

								processedBytes += item.source.fileSize;
								this.progress.setProcessedBytes(processedBytes);
								this.progress.setDoneCount(processedCount);
							}
						} catch (Exception e) {
							// log the exception.
							logFailure(item, e);
							// increase the error counting
							this.progress.setRetryCount(++retryCount);

							// With INTERRUPT the first exception ends the run as unsuccessful;
							// otherwise, unless the run is paused, the exception type picks the
							// stored error code and the loop goes on.
							if (OperationState.defaultPolicy == ConflictPolicy.INTERRUPT) {
								// just break
								success = false;
								break;
							} else if (!isInterrupted()) {
								// record the exception type
								if (e instanceof ActionException) {
									ActionException ex = (ActionException) e;
									this.progress.setErrorCode(ex.errorCode);
								} else if (e instanceof MalformedURLException) {
									this.progress
											.setErrorCode(ErrorCode.MALFORMED_URL);
								} else if (e instanceof bd) {
									this.progress
											.setErrorCode(ErrorCode.SMB_EXCEPTION);
								} else if (e instanceof FileNotFoundException) {
									progress.setErrorCode(ErrorCode.FILE_NOT_FOUND);
								} else {
									this.progress.setErrorCode(ErrorCode.OTHER_IO);
								}
							}
						}

						if (isInterrupted()) {
							success = false;
							break;
						}
					}

					// Reached after every break as well, so finishOperation and the reset of
					// running happen on each run.
					this.setRunning(success);
					finishOperation();
					return isFinished();
				}
			}
		}
	}

	protected boolean executeItem(OperationItem item) throws ActionException,
			IOException {
		return action.execute(item);
	}

	/** 取消当前操作 */
	public void cancel() {
		try {
			this.setPaused(true);
			if (null != this.action) {
				this.action.cancel();
			}
		} catch (Exception e) {
			Logger2.error("file operate failed", e.toString());
		}
	}

	/**
	 * Types must match position by position: CopyOperation expects COPY then DELETE, so passing
	 * DELETE then COPY fails at index 0.
	 */
	protected boolean checkActions(FileTask[] actions,
			OperationType[] operationTypes) {
		if (running) {
			return false;
		} else if (null == actions
				|| actions.length != operationTypes.length) {
			Logger2.error("file operation init", "argument can not be null");
			assert (false);
			return false;
		} else {
			// check action type
			for (int i = 0; i < operationTypes.length; ++i) {
				if (actions[i].getOperationType() != operationTypes[i]) {
					Logger2.error("file operation init", "action type invalid");
					assert (false);
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * 操作是否被中断
	 * 
	 * @return 被中断返回true
	 */
	protected boolean isInterrupted() {
		return null == progress ? false : progress.isPaused();
	}

	/**
	 * 设置进度条的操作状态
	 * 
	 * @param paused
	 *            是否中断操作
	 */
	protected void setPaused(boolean paused) {
		if (null != progress)
			progress.setFinished(paused);
		assert (false);
	}

	protected void finishOperation() {
		assert (running);

		// onFinish runs only for a paused or unfinished run; running is cleared either way.
		if (isInterrupted() || !isFinished()) {
			onFinish();
		}

		running = false;
	}

	protected void onFinish() {
	}

	/**
	 * COPY logs the target path, every other type the source path.
	 */
	protected void logOperation(OperationType type, OperationItem item) {
		if (type == OperationType.COPY) {
			Logger2.info(type.toString() + " : "
					+ item.getTargetPath());
		} else {
			Logger2.info(type.toString()
					+ " : " + item.getSourcePath());
		}
	}

	protected void logItem(OperationItem item) {
		logOperation(action.getOperationType(), item);
	}

	protected void logFailure(OperationItem item, Exception e) {
		if (action.getOperationType() == OperationType.COPY) {
			Logger2.error(
					"file operate failed",
					action.getOperationType().toString() + " : "
							+ item.getTargetPath() + "\n ex:" + e.toString());
		} else {
			Logger2.error(
					"file operate failed",
					action.getOperationType().toString() + " : "
							+ item.getSourcePath() + "\n ex:" + e.toString());
		}
		ErrorReporter.reportIfEnabled(e);
	}

}
