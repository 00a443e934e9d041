/*
 * Renames an SMB source to the item's target path through that path's helper; it returns false
 * when no helper is found, and true once renameFile returns without throwing.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;

import java.io.IOException;

class SmbRenameAction extends RenameAction {

    @Override
    public boolean execute(OperationItem action) throws IOException {
        AuthProbe helper = SmbManager.getInstance().getHelper(action.getSourcePath());
        if (helper == null) {
            return false;
        }

        helper.renameFile(action.source, action.getTargetPath());
        return true;
    }
}
