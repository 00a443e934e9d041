/*
 * Analyzer for local paths. It fills in an item's name, directory flag and size, and for a
 * directory produces one child item per entry, each with a matching target under the item's
 * target. Its cancel flag is checked between children. It also supplies a free-space lookup with a
 * fallback value.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.StorageStats;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class RecursiveScanTask extends AnalyzeTask {

    @Override
    protected void onCancel() {
        super.cancelled = true;
    }


    @Override
    protected List<OperationItem> analyze(OperationItem item, ActionType type) {
        FileItem source = item.source;
        File fileState = new File(source.filePath);
        source.fileName = fileState.getName();
        source.isDirectory = fileState.isDirectory();
        if ((type == ActionType.COPY || type == ActionType.CUT) &&
                !source.isDirectory) {
            source.fileSize = fileState.length();
        }
        return source.isDirectory ? scanChildren(item, fileState) : null;
    }

    /**
     * Lists only the immediate children; deeper levels are not visited here. It returns null for a
     * non-directory, for an unreadable directory (listFiles gives null) or for an empty one.
     */
    List<OperationItem> scanChildren(final OperationItem item, File file) {
        FileItem source = item.source;
        if (!source.isDirectory) {
            return null;
        }

        File[] children = file.listFiles();
        if (children == null || children.length == 0) {
            return null;
        }

        String parentPath = toDirectoryPath(file.getPath());
        String targetParentPath = toDirectoryPath(item.getTargetPath());
        int length = children.length;
        List<OperationItem> list = new ArrayList<OperationItem>();
        for (int i = 0; i < length; ++i) {
            // A cancel part-way through discards the children built so far and returns null.
            if (cancelled) {
                return null;
            }
            File child = children[i];
            OperationItem childItem = new OperationItem();
            FileItem childEntry = new FileItem();
            childEntry.fileName = child.getName();
            childEntry.filePath = parentPath + childEntry.fileName;

            childItem.source = childEntry;

            // Each child inherits the parent item's newName.
            childItem.newName = item .newName;

            // A target child is made only when the parent has a target directory path; it carries
            // the child's name under that path.
            if (targetParentPath != null) {
                FileItem targetChild = new FileItem();
                targetChild.fileName = childEntry.fileName;
                targetChild.filePath = PathUtils.joinPath(targetParentPath, targetChild.fileName,
                        childItem.source.filePath.endsWith(File.separator));
                targetChild.isDirectory = childEntry.isDirectory;
                childItem.target = targetChild;
            }

            list.add(childItem);
        }
        return list;
    }

    /**
     * When stats are missing or report zero or fewer bytes, it returns Long.MAX_VALUE - 1
     * (9223372036854775806), so a comparison against a real byte total will not report a lack of
     * space.
     */
    static long getAvailableBytes(String path) {
        StorageStats stats = PathUtils.getFileStats(path);
        return stats != null && stats.availableBytes > 0 ? stats.availableBytes : Long.MAX_VALUE - 1;
    }
}
