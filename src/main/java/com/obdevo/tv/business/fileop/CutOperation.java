/*
 * Cut operation: the COPY task copies every item, the first DELETE task removes the sources, and
 * the second DELETE task removes a partial target when the run stops early. init requires the
 * tasks in the order COPY, DELETE, DELETE. Sources are deleted only after the copy loop reached
 * finished without a pause, so an interrupted cut leaves the originals in place.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.util.ErrorReporter;

import java.io.IOException;
import java.util.List;

/**
 * 剪切（粘贴）操作
 * 
 */
class CutOperation extends FileOperation {

	FileTask deleteAction;
	FileTask undoAction;

	@Override
	public ActionType getType() {
		return ActionType.CUT;
	}

	@Override
	public boolean init(FileTask[] actions) {
		if (checkActions(actions, new OperationType[] { OperationType.COPY,
				OperationType.DELETE, OperationType.DELETE })) {
			action = actions[0];
			deleteAction = actions[1];
			undoAction = actions[2];
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void cancel() {
		super.cancel();

		// 取消删除源文件的任务
		if (null != deleteAction) {
			try {
				deleteAction.cancel();
				Logger2.debug("cut operate. cancel delete files");
			} catch (Exception e) {
				ErrorReporter.reportIfEnabled(e);
			}
		}
	}

	@Override
	protected void onFinish() {
		// 剪切被中断或未完成时，删除未复制完成的目标文件
		if (null != request) {
			OperationState progress = request.progress;
			if (null != progress) {
				// 取消当前正在进行的任务
				OperationItem currentItem = progress.currentItem;
				if (null != currentItem && !currentItem.success) {
					FileItem info = currentItem.target;
					if (null != info && !info.isDirectory) {
						try {
							OperationItem task = new OperationItem();
							// The target file goes in as source because the delete task acts on
							// the source path.
							task.source = info;

							undoAction.execute(task);
							Logger2.debug("cancel cut operation. and delete file:"
									+ task.getSourcePath());
						} catch (Exception e) {

						}
					}
				}
			}
		}

	}

	@Override
	protected void finishOperation() {
		// delete the sources only when copying finished without interruption.
		if (isFinished() && !isInterrupted() && null != request
				&& null != request.items) {
			List<OperationItem> items = request.items;
			try {
				for (OperationItem item : items) {
					// Only items flagged needsDelete lose their source; the first ActionException
					// or IOException stops deletion of the rest, and sources already removed stay
					// removed.
					if (item.needsDelete) {
						if (!deleteAction.isCancelled()) {
							if (deleteAction.execute(item)) {
								logOperation(OperationType.DELETE, item);
							}
						}
					}
				}
			} catch (ActionException e) {
				ErrorReporter.reportIfEnabled(e);
			} catch (IOException e) {
				ErrorReporter.reportIfEnabled(e);
			}
		}

		// Called last, so onFinish and the reset of running come after the source deletion.
		super.finishOperation();
	}
}
