/*
 * Delete operation with one DELETE task; FileOperation.execute runs it only on items flagged
 * needsDelete.
 */
package com.obdevo.tv.business.fileop;

/**
 * 删除操作
 * 
 */
class DeleteOperation extends FileOperation {

	@Override
	public boolean init(FileTask[] actions) {
		if (checkActions(actions, new OperationType[] { OperationType.DELETE })) {
			action = actions[0];
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ActionType getType() {
		return ActionType.DELETE;
	}

}
