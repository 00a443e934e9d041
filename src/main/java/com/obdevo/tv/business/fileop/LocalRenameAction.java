/*
 * Renames a local file by path. If the target already exists, EXIST_SAME_FILE is thrown unless the
 * default exist policy is OVERRIDE, in which case the target is deleted first; the result is
 * whatever FileUtils.renameFile returns.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.util.FileUtils;

import java.io.File;

class LocalRenameAction extends RenameAction {
    @Override
    public boolean execute(OperationItem item) throws ActionException {
        OperationItem target = item;
        File file = new File(target.getTargetPath());
        if (file.exists()) {
            if (OperationItem.defaultExistPolicy != ExistPolicy.OVERRIDE) {
                throw new ActionException(ErrorCode.EXIST_SAME_FILE);
            }
            FileUtils.deleteQuietly(file);
        }
        return FileUtils.renameFile(target.getSourcePath(), target.getTargetPath());
    }
}
