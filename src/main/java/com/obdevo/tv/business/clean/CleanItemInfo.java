/*
 * A scanned file entry with its path and its scan-time selection; CleanGroup keys these by the
 * entry's hash.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.category.FolderEntry;

public class CleanItemInfo {
    public FolderEntry file;// 此文件的描述

    public String path;

    public boolean selected;// 扫描时的记录的选中状态
}
