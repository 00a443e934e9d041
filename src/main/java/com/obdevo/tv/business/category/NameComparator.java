/*
 * Orders two files or two directories by name, ignoring case.
 */
package com.obdevo.tv.business.category;

class NameComparator extends BaseComparator {

    NameComparator(FileSorter sorter) {
        super(sorter);
    }
    @Override
    public int compareItems(FileItem f1, FileItem f2) {
        return f1.fileName.compareToIgnoreCase(f2.fileName);
    }
}
