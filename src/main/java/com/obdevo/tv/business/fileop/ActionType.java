/*
 * Kinds of user-level file operations that FileOperation.getType reports back.
 */
package com.obdevo.tv.business.fileop;

/**
 * 文件操作类型
 * 
 */
public enum ActionType {
	DELETE,
    COPY,
    CUT,
    RENAME,
    ZIP
}
