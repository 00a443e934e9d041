/*
 * Result of a listing task: the status, plus the sorted files when the status is Success and null
 * otherwise.
 */
package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.category.FileItem;

import java.util.List;

public class FileListResult {
    final SmbManager owner;
    public ConnectStatus status;
    public List<FileItem> files;

    public FileListResult(SmbManager owner, ConnectStatus status, List<FileItem> files) {
        this.owner = owner;
        this.status = status;
        this.files = files;
    }
}
