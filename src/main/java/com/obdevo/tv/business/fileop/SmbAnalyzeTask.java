/*
 * Expands one SMB item for an operation. The item's source fields are refreshed in place from the
 * remote handle. For a directory, one child item is built per entry, with its target under the
 * parent's target directory. Null is returned for a plain file, for a directory with no entries,
 * when no helper serves the path, or after cancellation. onCancel sets the flag that the child
 * loop checks before each entry.
 */
package com.obdevo.tv.business.fileop;

import a.d.be;

import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.util.PathUtils;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

class SmbAnalyzeTask extends AnalyzeTask {

    @Override
    protected void onCancel() {
        cancelled = true;
    }

    @Override
    protected List<OperationItem> analyze(OperationItem action, ActionType opType)
            throws MalformedURLException {
        OperationItem entry = action;
        OperationItem parentTask = entry;
        com.obdevo.tv.business.category.FileItem parent = entry.source;

        AuthProbe helper = SmbManager.getInstance().getHelper(action.getSourcePath());
        if (helper == null) {
            return null;
        }

        // The source FileItem is overwritten in place with values read from the handle, so later
        // steps see fileName, filePath and isDirectory as resolved here.
        be smbFile = helper.getFile(parent.filePath);
        parent.fileName = smbFile.j();
        parent.filePath = smbFile.l();
        parent.isDirectory = smbFile.v();

        // fileSize is read only for COPY and CUT; other types leave it unchanged.
        if (opType == ActionType.COPY || opType == ActionType.CUT) {
            if (!parent.isDirectory) {
                parent.fileSize = smbFile.C();
            }
        }

        if (parent.isDirectory) {
            return buildChildTasks(parentTask, smbFile);
        } else {
            return null;
        }
    }

    List<OperationItem> buildChildTasks(OperationItem parentAction, be file) {
        if (!parentAction.source.isDirectory) {
            return null;
        }

        be[] children = file.x();

        if (children == null || children.length == 0) {
            return null;
        }

        List<OperationItem> childActions = new ArrayList<OperationItem>(children.length);
        // Computed once for all children; when it is null, children are built without a target.
        final String parentDir = toDirectoryPath(parentAction.getTargetPath());

        for (be child : children) {
            // A cancel while listing drops the partial list and returns null.
            if (cancelled) {
                return null;
            }

            OperationItem newAction = new OperationItem();
            com.obdevo.tv.business.category.FileItem source = new com.obdevo.tv.business.category.FileItem();
            source.fileName = child.j();
            source.filePath = child.l();
            source.isDirectory = child.v();
            newAction.source = source;
            // Children inherit the parent's newName.
            newAction.newName = parentAction.newName;

            if (parentDir != null) {
                com.obdevo.tv.business.category.FileItem dest = new com.obdevo.tv.business.category.FileItem();
                dest.fileName = source.fileName;
                dest.isDirectory = source.isDirectory;
                dest.filePath = PathUtils.joinPath(parentDir, dest.fileName, dest.isDirectory);
                newAction.target = dest;
            }
            childActions.add(newAction);
        }
        return childActions;
    }

    // path is ignored; the limit is effectively unbounded
    static long getSpaceLimit(String path) {
        return Long.MAX_VALUE - 1;
    }
}
