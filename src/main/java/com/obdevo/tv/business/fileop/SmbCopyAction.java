/*
 * SMB copy step. Source and target are both resolved through the AuthProbe helper found for the
 * source path. copyDirectory creates or updates the target directory. copyFile applies the shared
 * exist policy and then streams the contents. The stream loop publishes doneSize and totalSize and
 * checks cancellation per buffer. A missing helper makes either step return false without
 * throwing.
 */
package com.obdevo.tv.business.fileop;

import a.d.bd;
import a.d.be;
import a.d.bg;
import a.d.bh;

import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class SmbCopyAction extends CopyAction {

    @Override
    protected boolean copyDirectory(OperationItem action) throws bd, MalformedURLException {
        final String smbPath = action.getSourcePath();
        AuthProbe helper = SmbManager.getInstance().getHelper(smbPath);
        if (helper == null) {
            return false;
        }

        be dest = helper.getFile(action.getTargetPath());
        be src = helper.getFile(smbPath);

        if (!dest.s()) {
            FileUtils.mkdirsWithTimeFromPath(smbPath, action.getTargetPath());
            dest.E();
        } else {
            // Existing targets follow defaultExistPolicy; as in the local copy, NEWNAME is not
            // supported for directories and throws.
            if (OperationItem.defaultExistPolicy == ExistPolicy.OVERRIDE) {
                dest.b(src.w());
            } else if (OperationItem.defaultExistPolicy == ExistPolicy.NEWNAME) {
                throw new UnsupportedOperationException("");
            }
        }
        return true;
    }

    @Override
    protected boolean copyFile(OperationItem action) throws ActionException, IOException {
        action.operation = this;
        final String smbPath = action.getSourcePath();
        final String targetPath = action.getTargetPath();
        AuthProbe helper = SmbManager.getInstance().getHelper(smbPath);
        if (helper == null) {
            return false;
        }

        be src = helper.getFile(smbPath);
        be dest = helper.getFile(targetPath);
        // OVERRIDE acts on the existing target before writing. NEWNAME asks the helper for a
        // unique name in the target's directory and rewrites action.target, so the item records
        // the path actually written.
        if (dest.s()) {
            if (OperationItem.existPolicy == ExistPolicy.OVERRIDE) {
                dest.B();
            } else if (OperationItem.existPolicy == ExistPolicy.NEWNAME) {
                final String dir = dest.k();
                final String fileName = dest.j();
                final String uniqueFileName = helper.uniqueName(dir, fileName, false);
                // The directory flag handed to joinPath depends on whether the source path ends
                // with the platform separator.
                final boolean append = smbPath.endsWith(File.separator);

                String newPath = PathUtils.joinPath(dir, uniqueFileName, append);
                action.target.filePath = newPath;
                action.target.fileName = uniqueFileName;
                dest = helper.getFile(newPath);
                Logger2.debug("new file name", action.target.fileName);
            }
        }

        copyStream(src, dest);
        return true;
    }

    private void copyStream(be srcFile, be destFile) throws ActionException,
            IOException {
        // Counters are reset before validation, so a rejected copy reports 0 done.
        doneSize = 0;
        totalSize = srcFile.C();
        if (srcFile == null) {
            throw new NullPointerException("Source must not be null");
        }
        if (destFile == null) {
            throw new NullPointerException("Destination must not be null");
        }
        if (!srcFile.s()) {
            throw new FileNotFoundException("Source '" + srcFile + "' does not exist");
        }
        if (srcFile.v()) {
            throw new IOException("Source '" + srcFile + "' exists but is a directory");
        }
        if (srcFile.n().equals(destFile.n())) {
            throw new IOException("Source '" + srcFile + "' and destination '" + destFile
                    + "' are the same");
        }

        if (destFile.s() && !destFile.u()) {
            throw new ActionException("Destination '" + destFile + "' exists but is read-only",
                    ErrorCode.READONLY);
        }
        if (destFile.s() && destFile.v()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }

        // Both streams are published while open and set back to null in the outer finally.
        bg input = new bg(srcFile);
        inputStream = input;

        try {
            // The output is buffered and flushed after the loop, so the last buffered bytes are
            // written before closing.
            BufferedOutputStream output = new BufferedOutputStream(new bh(destFile));
            outputStream = output;
            try {

                byte[] buffer = new byte[16384];
                int n = 0;
                long count = 0;
                // Cancellation is checked before each write and aborts with WRITE_FILE_IN_PART;
                // doneSize tracks bytes written so far.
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

        // check file size
        if (srcFile.C() != destFile.C()) {
            // A size mismatch is reported as FILE_INCOMPLETABILITY; only a matching copy that was
            // not cancelled reaches the final step on the target.
            throw new ActionException("Failed to copy full contents from '" + srcFile + "' to '"
                    + destFile + "'", ErrorCode.FILE_INCOMPLETABILITY);
        } else {
            if (!isCancelled()) {
                destFile.b(srcFile.w());
            }
        }
    }
}
