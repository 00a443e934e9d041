/*
 * Delete task base that reports DELETE, so checkActions accepts it.
 */
package com.obdevo.tv.business.fileop;

/**
 * 删除文件
 * 
 */
abstract class DeleteAction extends FileTask {

	@Override
	public OperationType getOperationType() {
		return OperationType.DELETE;
	}

}
