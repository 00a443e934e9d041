/*
 * Orders two files or two directories by modification time, larger dateModified first, using the
 * sign of the difference.
 */
package com.obdevo.tv.business.category;

class DateComparator extends BaseComparator {

    DateComparator(FileSorter sorter) {
        super(sorter);
    }

    @Override
    public int compareItems(FileItem f1, FileItem f2) {
        return sorter.signum(f2.dateModified - f1.dateModified);
    }
}
