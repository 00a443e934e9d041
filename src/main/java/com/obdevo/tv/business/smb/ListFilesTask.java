/*
 * Background task that lists one remote directory through SmbManager.queryFiles and turns the
 * known failures into a FileListResult status.
 */
package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.SortType;

import a.d.bd;
import a.d.x;

import java.util.List;

class ListFilesTask implements TaskProducer {
    final SmbManager owner;
    final String path;
    final SortType sortKey;

    ListFilesTask(SmbManager owner, String path, SortType sortKey) {
        this.owner = owner;
        this.path = path;
        this.sortKey = sortKey;
    }

    @Override
    public Object getItems() {
        FileListResult result;
        try {
            List<FileItem> fileList = owner.queryFiles(path, sortKey);
            result = new FileListResult(owner, ConnectStatus.Success, fileList);
        } catch (x e) {
            result = new FileListResult(owner, ConnectStatus.AuthError, null);
        } catch (bd e) {
            result = new FileListResult(owner, ConnectStatus.CannotConnect, null);
        }
        return result;
    }
}
