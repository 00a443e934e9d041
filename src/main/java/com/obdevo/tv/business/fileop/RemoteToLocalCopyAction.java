package com.obdevo.tv.business.fileop;

import a.d.be;
import a.d.bg;

import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Copies an SMB source, resolved through SmbManager for the source path, to a local file.
 */
class RemoteToLocalCopyAction extends CopyAction {

    @Override
    protected boolean copyDirectory(OperationItem action) throws MalformedURLException {
        final String src = action.getSourcePath();
        AuthProbe helper = SmbManager.getInstance().getHelper(src);
        // Without a helper for the source path, nothing is created and false is returned.
        if (helper == null) {
            return false;
        }

        final File dest = new File(action.getTargetPath());
        be smbFile = helper.getFile(src);

        // A missing target is created with times taken from the source. An existing one under
        // override only gets the source time. NEWNAME is unsupported for directories and throws.
        if (!dest.exists()) {
            FileUtils.mkdirsWithTimeFromPath(src, action.getTargetPath());
            dest.mkdirs();
        } else {
            if (OperationItem.defaultExistPolicy == ExistPolicy.OVERRIDE) {
                dest.setLastModified(smbFile.w());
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

        File dest = new File(targetPath);
        be src = helper.getFile(smbPath);
        // Override deletes the existing target first. New-name picks a unique name in the same
        // directory and rewrites action.target, so the action records the path actually written.
        if (dest.exists()) {
            if (OperationItem.existPolicy == ExistPolicy.OVERRIDE) {
                FileUtils.deleteQuietly(dest);
            } else if (OperationItem.existPolicy == ExistPolicy.NEWNAME) {
                final String dir = dest.getParent();
                final String fileName = dest.getName();
                final String uniqueFileName = FileUtils.uniqueFileName(dir, fileName, false);
                final boolean append = smbPath.endsWith(File.separator);

                String newPath = PathUtils.joinPath(dir, uniqueFileName, append);
                action.target.filePath = newPath;
                action.target.fileName = uniqueFileName;
                dest = new File(newPath);
                Logger2.debug("new file name", action.target.fileName);
            }
        }

        copyFile(src, dest);
        return true;
    }

    private void copyFile(be srcFile, File destFile) throws ActionException, IOException {
        // doneSize is reset first, so this file's progress starts from zero even if a check below
        // throws.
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
        if (srcFile.n().equals(destFile.getCanonicalPath())) {
            throw new IOException("Source '" + srcFile + "' and destination '" + destFile
                    + "' are the same");
        }
        if (destFile.getParentFile() != null && !destFile.getParentFile().exists()
                && !destFile.getParentFile().mkdirs()) {
            throw new IOException("Destination '" + destFile + "' directory cannot be created");
        }
        // Read-only has its own error code, so callers can tell it apart from general IO failures.
        if (destFile.exists() && !destFile.canWrite()) {
            throw new ActionException("Destination '" + destFile + "' exists but is read-only",
                    ErrorCode.READONLY);
        }
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }

        bg input = new bg(srcFile);
        inputStream = input;

        try {
            FileOutputStream output = new FileOutputStream(destFile);
            outputStream = output;
            try {
                // Copies in 16384-byte chunks.
                byte[] buffer = new byte[16384];
                int n = 0;
                long count = 0;
                while (-1 != (n = input.read(buffer))) {
                    // Checked before each write: a cancelled copy stops mid-file with
                    // WRITE_FILE_IN_PART and leaves a partial target.
                    if (isCancelled()) {
                        throw new ActionException(ErrorCode.WRITE_FILE_IN_PART);
                    }
                    output.write(buffer, 0, n);
                    count += n;
                    // Updated per chunk, so progress can include the file in flight.
                    doneSize = count;
                    output.flush();
                }
                output.flush();
                // sync pushes the data to storage before the length check below reads the file
                // size.
                output.getFD().sync();
            } finally {
                closeQuietly(output);
            }
        } finally {
            closeQuietly(input);

            // Cleared on every outcome, so these fields never point at closed streams.
            inputStream = null;
            outputStream = null;
        }

        // check file size
        if (srcFile.C() != destFile.length()) {
            throw new ActionException("Failed to copy full contents from '" + srcFile + "' to '"
                    + destFile + "'", ErrorCode.FILE_INCOMPLETABILITY);
        } else {
            if (!isCancelled()) {
                destFile.setLastModified(srcFile.w());
            }
        }
    }
}
