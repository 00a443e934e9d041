package com.obdevo.tv.business.fileop;

import com.obdevo.tv.util.FileUtils;

import java.io.File;

/**
 * Deletes a local file or folder with everything under it.
 */
class LocalDeleteAction extends DeleteAction {

    @Override
    public boolean execute(OperationItem item) throws ActionException {
        File file = new File(item.getSourcePath());
        FileUtils.deleteQuietly(file);
        if (file.exists()) {
            throw new ActionException(ErrorCode.DELETE_FAILED);
        }
        return true;
    }
}
