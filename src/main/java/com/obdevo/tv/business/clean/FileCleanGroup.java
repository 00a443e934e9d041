/*
 * A clean group tied to one path. addItem appends an entry and adds its size to totalSize, keeping
 * the two in step.
 */
package com.obdevo.tv.business.clean;

import com.obdevo.tv.business.category.FolderEntry;

public class FileCleanGroup extends CleanGroup {
    protected String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void addItem(FolderEntry item) {
        // A null entry fails the assertion when assertions are enabled, and is otherwise ignored.
        if (item == null) {
            assert (false);
            return;
        }

        totalSize += item.size;

        items2.add(item);
    }
}
