/*
 * Phase values for a task, including cancel and finish.
 */
package com.obdevo.tv.business.fileop;

/**
 * 任务状态
 * 
 * 
 */
public enum TaskState {
	start, 
	calculate, 
	process, 
	cancel, 
	finish
}
