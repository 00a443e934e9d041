/*
 * List filter that drops the items PathUtils.isHidden reports as hidden, judged by file name.
 */
package com.obdevo.tv.business.category;

import com.obdevo.tv.business.fileops.model.FileFilter;
import com.obdevo.tv.util.PathUtils;

public class NonHiddenFilter implements FileFilter {

    @Override
    public boolean accept(FileItem f) {
        return !(PathUtils.isHidden(f.fileName));
    }
}
