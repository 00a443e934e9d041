package com.obdevo.tv.business.category;

import com.obdevo.tv.util.PathUtils;

class TypeComparator extends BaseComparator {

    TypeComparator(FileSorter sorter) {
        super(sorter);
    }

    @Override
    public int compareItems(FileItem f1, FileItem f2) {
        // Sort by type.
        String a1 = PathUtils.getExtension(f1.fileName);
        String a2 = PathUtils.getExtension(f2.fileName);
        // Both comparisons ignore case, so "A.MP3" and "a.mp3" tie on extension and on base name.
        int result = a1.compareToIgnoreCase(a2);
        if (result == 0) {
            // Then sort by name (so all the .mp3 files are sorted nicely).
            a1 = PathUtils.getBaseName(f1.fileName);
            a2 = PathUtils.getBaseName(f2.fileName);
            result = a1.compareToIgnoreCase(a2);
        }
        return result;
    }
}
