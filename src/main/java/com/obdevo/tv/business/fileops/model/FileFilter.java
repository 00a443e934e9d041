package com.obdevo.tv.business.fileops.model;

import com.obdevo.tv.business.category.FileItem;

/**
 * Predicate over FileItem; return true to keep the file.
 */
public interface FileFilter {

    /**
     * test whether the file matches certain conditions
     * @param file  file item
     * @return true that conditions match, otherwise not match
     */
    public boolean accept(FileItem file);
}
