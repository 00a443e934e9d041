/*
 * Deletes an SMB source through the helper registered for its path, returning false when no helper
 * exists and true once deleteFile returns; failures surface as thrown exceptions.
 */
package com.obdevo.tv.business.fileop;

import a.d.bd;

import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;

import java.net.MalformedURLException;

class SmbDeleteAction extends DeleteAction {

    @Override
    public boolean execute(OperationItem action) throws bd, MalformedURLException {
        final String smbPath = action.getSourcePath();
        AuthProbe helper = SmbManager.getInstance().getHelper(smbPath);
        if (helper == null) {
            return false;
        }

        helper.deleteFile(action.source);
        return true;
    }
}
