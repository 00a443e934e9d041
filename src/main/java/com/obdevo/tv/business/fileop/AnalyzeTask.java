package com.obdevo.tv.business.fileop;

import java.net.MalformedURLException;
import java.util.List;

/**
 * Fills in one item's source details and lists its direct children; {@link FileStats} descends.
 */
abstract class AnalyzeTask {
    /**
     * Set by onCancel; the subclasses check it before each child.
     */
    protected volatile boolean cancelled;

    protected abstract void onCancel();

    /**
     * @return the direct children, or null for a file, an empty folder or a cancel
     */
    protected abstract List<OperationItem> analyze(OperationItem item, ActionType type)
            throws MalformedURLException;

    /**
     * Adds a trailing separator; null stays null.
     */
    protected String toDirectoryPath(String path) {
        if (path == null) {
            return null;
        }
        return path.endsWith("/") ? path : path + "/";
    }
}
