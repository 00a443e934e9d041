/*
 * FileItem for a folder, adding total size, item count and nested child folders.
 */
package com.obdevo.tv.business.category;

import java.util.List;

/**
 * folder entry
 */
public class FolderEntry extends FileItem {

    public long size;
    public int count;
    public List<FolderEntry> children;

}
