/*
 * One selection: the file to act on and an optional destination path.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.category.FileItem;

public class SourceEntry {
    public FileItem file;
    public String targetPath;
}
