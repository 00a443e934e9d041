/*
 * Rename task base; it only fixes its reported operation type to RENAME.
 */
package com.obdevo.tv.business.fileop;

/**
 * 重命名工作任务
 * 
 */
abstract class RenameAction extends FileTask {

	@Override
	public OperationType getOperationType() {
		return OperationType.RENAME;
	}

}
