package com.obdevo.tv.business.fileop;

import a.d.bd;
import a.d.be;
import a.d.bh;

import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.util.PathUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Copies a local source to an SMB target, resolved through SmbManager for the target path.
 */
class LocalToRemoteCopyAction extends CopyAction {

    @Override
    protected boolean copyDirectory(OperationItem item) throws bd, MalformedURLException {
        final String targetPath = item.getTargetPath();
        AuthProbe helper = SmbManager.getInstance().getHelper(targetPath);
        if (helper == null) {
            return false;
        }

        be dest = helper.getFile(targetPath);
        if (!dest.s()) {
            dest.E();
        } else {
            if (OperationItem.defaultExistPolicy == ExistPolicy.OVERRIDE) {
                dest.b(new File(item.getSourcePath()).lastModified());
            } else if (OperationItem.defaultExistPolicy == ExistPolicy.NEWNAME) {
                throw new UnsupportedOperationException("");
            }
        }
        return true;
    }

    @Override
    protected boolean copyFile(OperationItem item) throws ActionException, IOException {
        item.operation = this;
        final String targetPath = item.getTargetPath();
        AuthProbe helper = SmbManager.getInstance().getHelper(targetPath);
        if (helper == null) {
            return false;
        }

        File src = new File(item.getSourcePath());
        be dest = helper.getFile(targetPath);
        // Override removes the existing target first. New-name asks the helper for a unique name
        // in the same directory and rewrites item.target to match.
        if (dest.s()) {
            if (OperationItem.existPolicy == ExistPolicy.OVERRIDE) {
                dest.B();
            } else if (OperationItem.existPolicy == ExistPolicy.NEWNAME) {
                final String dir = dest.k();
                final String uniqueFileName = helper.uniqueName(dir, dest.j(), false);

                String newPath = PathUtils.joinPath(dir, uniqueFileName, false);
                item.target.filePath = newPath;
                item.target.fileName = uniqueFileName;
                dest = helper.getFile(newPath);
                Logger2.debug("new file name", item.target.fileName);
            }
        }

        copyStream(src, dest);
        return true;
    }

    private void copyStream(File srcFile, be destFile) throws ActionException, IOException {
        doneSize = 0;
        totalSize = srcFile.length();
        if (!srcFile.exists()) {
            throw new FileNotFoundException("Source '" + srcFile + "' does not exist");
        }
        if (srcFile.isDirectory()) {
            throw new IOException("Source '" + srcFile + "' exists but is a directory");
        }
        if (destFile.s() && !destFile.u()) {
            throw new ActionException("Destination '" + destFile + "' exists but is read-only",
                    ErrorCode.READONLY);
        }
        if (destFile.s() && destFile.v()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }

        FileInputStream input = new FileInputStream(srcFile);
        inputStream = input;

        try {
            BufferedOutputStream output = new BufferedOutputStream(new bh(destFile));
            outputStream = output;
            try {
                byte[] buffer = new byte[16384];
                int n;
                long count = 0;
                while (-1 != (n = input.read(buffer))) {
                    if (isCancelled()) {
                        throw new ActionException(ErrorCode.WRITE_FILE_IN_PART);
                    }
                    output.write(buffer, 0, n);
                    count += n;
                    doneSize = count;
                }
                output.flush();
            } finally {
                closeQuietly(output);
            }
        } finally {
            closeQuietly(input);
            inputStream = null;
            outputStream = null;
        }

        if (srcFile.length() != destFile.C()) {
            throw new ActionException("Failed to copy full contents from '" + srcFile + "' to '"
                    + destFile + "'", ErrorCode.FILE_INCOMPLETABILITY);
        } else if (!isCancelled()) {
            destFile.b(srcFile.lastModified());
        }
    }
}
