/*
 * Copy operation built from two tasks: a COPY task that does the work and a DELETE task used only
 * for cleanup. init accepts them only in that order. When a run ends paused or unfinished,
 * onFinish deletes the partly written target of the item that was in progress. It leaves
 * directories and items marked success alone, and it swallows any error from the delete.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.category.FileItem;

/**
 * 复制（粘贴）操作
 * 
 */
class CopyOperation extends FileOperation {

	@Override
	public ActionType getType() {
		return ActionType.COPY;
	}

	FileTask deleteAction;

	@Override
	public boolean init(FileTask[] actions) {
		if (checkActions(actions, new OperationType[] { OperationType.COPY,
				OperationType.DELETE })) {
			this.action = actions[0];
			this.deleteAction = actions[1];
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onFinish() {
		// 复制被中断或未完成时，删除未复制完成的目标文件
		if (null != request) {
			OperationState progress = request.progress;
			if (null != progress) {
				// 取消当前正在进行的任务
				OperationItem currentItem = progress.currentItem;
				if (null != currentItem && !currentItem.success) {
					FileItem info = currentItem.target;
					if (null != info && !info.isDirectory) {
						try {
							// The delete task works on the source path, so the target file is
							// handed over as source.
							OperationItem task = new OperationItem();
							task.source = info;

							this.deleteAction.execute(task);
							Logger2.debug("cancel copy operation. and delete file:"
									+ task.getSourcePath());
						} catch (Exception e) {

						}
					}
				}
			}
		}
	}

}
