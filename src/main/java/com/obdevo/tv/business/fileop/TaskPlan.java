/*
 * Work unit for one item, built by executeTasks: shared progress, analyzed items, requested and
 * resolved action, and the executor to run.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.category.StorageType;

import java.util.List;

class TaskPlan {
    public OperationState progress;
    public List<OperationItem> items;
    public ActionType operation;
    public ActionType resolvedOperation;

    public StorageType sourceDir;
    public StorageType targetDir;
    public FileOperation executor;
}
