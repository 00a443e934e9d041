/*
 * Chooses whether FileOperation.execute stops at the first failing item or carries on.
 */
package com.obdevo.tv.business.fileop;

/**
 * 一种处理冲突的策略，分为中断或忽略
 * 
 * 
 */
public enum ConflictPolicy {
	INTERRUPT, 
	IGNORE
}
