/*
 * Choices for what to do when a target name already exists.
 */
package com.obdevo.tv.business.fileop;

/**
 * 已存在的策略
 * 
 * 
 */
public enum ExistPolicy {
	OVERRIDE, 
	NEWNAME, 
	IGNORE
}
