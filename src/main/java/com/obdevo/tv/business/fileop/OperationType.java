/*
 * Task-level kinds that getOperationType returns and checkActions compares position by position.
 */
package com.obdevo.tv.business.fileop;

/**
 * 操作类型枚举
 * 
 * 
 */
public enum OperationType {
	COPY, DELETE, RENAME, ZIP,
}
