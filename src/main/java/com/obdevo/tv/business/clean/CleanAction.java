package com.obdevo.tv.business.clean;

/**
 * Each action is allowed from a single ManagerState; see CleanManager.canRun.
 */
public enum CleanAction {
    Scan,
    NormalClean,
    DeeplyClean,  // Delete big files;
}
