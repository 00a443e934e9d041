package com.obdevo.tv.business.category;

import java.util.Comparator;

/**
 * Raw Comparator: anything other than a FileItem fails the cast in compare.
 */
abstract class BaseComparator implements Comparator {

    final FileSorter sorter;

    BaseComparator(FileSorter sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFiles((FileItem) o1, (FileItem) o2);
    }

    /**
     * A directory and a file are ordered by filesFirst alone. compareItems only ever sees two files
     * or two directories.
     */
    public int compareFiles(FileItem f1, FileItem f2) {
        if (f1.isDirectory == f2.isDirectory) {
            return compareItems(f1, f2);
        } else {
            if (sorter.filesFirst) {
                return (f1.isDirectory) ? 1 : -1;
            } else {
                return (f1.isDirectory) ? -1 : 1;
            }
        }
    }

    protected abstract int compareItems(FileItem f1, FileItem f2);
}
