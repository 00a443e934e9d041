/*
 * Orders two files or two directories by size, smallest first, using the sign of the difference.
 */
package com.obdevo.tv.business.category;

class SizeComparator extends BaseComparator {

    SizeComparator(FileSorter sorter) {
        super(sorter);
    }

    @Override
    public int compareItems(FileItem f1, FileItem f2) {
        return sorter.signum(f1.fileSize - f2.fileSize);
    }
}
