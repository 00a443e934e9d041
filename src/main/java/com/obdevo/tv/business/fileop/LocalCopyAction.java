/*
 * Local-filesystem copy step. copyDirectory only ensures the target directory exists. copyFile
 * resolves an existing target by the shared exist policy, then streams the bytes in a private
 * loop. The loop publishes doneSize and totalSize and exposes its streams through inputStream and
 * outputStream while they are open. Cancellation is checked once per buffer and surfaces as an
 * ActionException.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Copies a local source to a local target.
 */
class LocalCopyAction extends CopyAction {

    @Override
    protected boolean copyDirectory(OperationItem item) {
        final String src = item.getSourcePath();
        final File dest = new File(item.getTargetPath());

        // A missing target is created with times taken from the source path; an existing one keeps
        // its contents and, under OVERRIDE, takes the source's modification time; NEWNAME is not
        // supported for directories and throws.
        if (!dest.exists()) {
            FileUtils.mkdirsWithTimeFromPath(src, item.getTargetPath());
        } else {
            if (OperationItem.defaultExistPolicy == ExistPolicy.OVERRIDE) {
                dest.setLastModified(new File(src).lastModified());
            } else if (OperationItem.defaultExistPolicy == ExistPolicy.NEWNAME) {
                throw new UnsupportedOperationException("");
            }
        }
        return true;
    }

    @Override
    protected boolean copyFile(OperationItem item) throws ActionException, IOException {
        // The item is linked to this action before any check, so it refers to this copy even if
        // the copy later fails.
        item.operation = this;
        File src = new File(item.getSourcePath());
        File dest = new File(item.getTargetPath());
        // Override deletes the existing target first. New-name picks a unique name in the same
        // directory and rewrites item.target, so the item records the path actually written.
        if (dest.exists()) {
            if (OperationItem.existPolicy == ExistPolicy.OVERRIDE) {
                FileUtils.deleteQuietly(dest);
            } else if (OperationItem.existPolicy == ExistPolicy.NEWNAME) {
                final String dir = dest.getParent();
                final String uniqueFileName = FileUtils.uniqueFileName(dir, dest.getName(), false);

                String newPath = PathUtils.joinPath(dir, uniqueFileName, false);
                item.target.filePath = newPath;
                item.target.fileName = uniqueFileName;
                dest = new File(newPath);
                Logger2.debug("new file name", item.target.fileName);
            }
        }

        copyFile(src, dest);
        return true;
    }

    private void copyFile(File srcFile, File destFile) throws ActionException, IOException {
        // Counters are reset before validation, so a copy rejected by a check leaves doneSize at
        // 0.
        doneSize = 0;
        totalSize = srcFile.length();
        if (!srcFile.exists()) {
            throw new FileNotFoundException("Source '" + srcFile + "' does not exist");
        }
        if (srcFile.isDirectory()) {
            throw new IOException("Source '" + srcFile + "' exists but is a directory");
        }
        // Comparing canonical paths catches the same file reached through different spellings or
        // links, which opening the output would otherwise truncate.
        if (srcFile.getCanonicalPath().equals(destFile.getCanonicalPath())) {
            throw new IOException("Source '" + srcFile + "' and destination '" + destFile
                    + "' are the same");
        }
        // Missing parent directories are created; if they cannot be, the copy aborts with an
        // IOException.
        if (destFile.getParentFile() != null && !destFile.getParentFile().exists()
                && !destFile.getParentFile().mkdirs()) {
            throw new IOException("Destination '" + destFile + "' directory cannot be created");
        }
        // A read-only existing target maps to ErrorCode.READONLY instead of a plain IOException.
        if (destFile.exists() && !destFile.canWrite()) {
            throw new ActionException("Destination '" + destFile + "' exists but is read-only",
                    ErrorCode.READONLY);
        }
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }

        FileInputStream input = new FileInputStream(srcFile);
        // Both streams are published while open and set back to null in the outer finally,
        // whichever way the loop ends.
        inputStream = input;

        try {
            FileOutputStream output = new FileOutputStream(destFile);
            outputStream = output;
            try {
                // 16 KiB reads; doneSize follows each write, e.g. a 40000-byte file reports 16384,
                // 32768, then 40000.
                byte[] buffer = new byte[16384];
                int n;
                long count = 0;
                while (-1 != (n = input.read(buffer))) {
                    // A cancelled copy stops mid-file; the operation's undo removes the target.
                    if (isCancelled()) {
                        throw new ActionException(ErrorCode.WRITE_FILE_IN_PART);
                    }
                    output.write(buffer, 0, n);
                    count += n;
                    doneSize = count;
                }
                output.flush();
                // sync pushes the written bytes to the device before the length check that
                // follows.
                output.getFD().sync();
            } finally {
                closeQuietly(output);
            }
        } finally {
            closeQuietly(input);
            inputStream = null;
            outputStream = null;
        }

        // A length mismatch means the copy is short and fails as FILE_INCOMPLETABILITY; the
        // modification time is copied only on a complete copy that was not cancelled.
        if (srcFile.length() != destFile.length()) {
            throw new ActionException("Failed to copy full contents from '" + srcFile + "' to '"
                    + destFile + "'", ErrorCode.FILE_INCOMPLETABILITY);
        } else if (!isCancelled()) {
            destFile.setLastModified(srcFile.lastModified());
        }
    }
}
