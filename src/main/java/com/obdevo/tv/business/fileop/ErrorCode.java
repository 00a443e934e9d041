/*
 * Error kinds that FileOperation.execute stores in the progress when an item throws and the run
 * continues.
 */
package com.obdevo.tv.business.fileop;

/**
 * 操作类型出现错误时的包含的所有错误类型枚举
 * 
 * 
 */
public enum ErrorCode {
	NO_ERROR, 
	TOO_MANY_FILE, 
	NOT_ENOUGH_SPACE, 
	EXIST_SAME_FILE, 
	OTHER_IO, 
	CANCEL, 
	MALFORMED_URL, 
	SMB_EXCEPTION, 
	WRITE_FILE_IN_PART, 
	FILE_NOT_FOUND, 
	READONLY, 
	DELETE_FAILED,
	FILE_INCOMPLETABILITY, 
	ANALYSE_FAILED
}
