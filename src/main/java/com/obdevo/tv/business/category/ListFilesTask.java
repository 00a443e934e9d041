/*
 * Background task that lists one folder through FileListManager.listFiles, using the path, sort
 * order and filter captured at construction.
 */
package com.obdevo.tv.business.category;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.fileops.model.FileFilter;
import com.obdevo.tv.util.ErrorReporter;

import java.util.List;

class ListFilesTask implements TaskProducer {
    final FileListManager manager;

    final String path;
    final SortType sortType;
    final FileFilter filter;

    ListFilesTask(FileListManager manager, String path, SortType sortType, FileFilter filter) {
        this.manager = manager;
        this.path = path;
        this.sortType = sortType;
        this.filter = filter;
    }

    @Override
    public Object getItems() {
        List<FileItem> files = null;
        try {
            files = manager.listFiles(path, sortType, filter);
        } catch(Exception e) {
            // Any failure is reported, and the task then yields null rather than an empty list.
            ErrorReporter.reportIfEnabled(e);
        }
        return files;
    }
}
