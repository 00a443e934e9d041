/*
 * Sorting setup for file lists; each comparator is built once and shares this object's filesFirst
 * flag and signum helper.
 */
package com.obdevo.tv.business.category;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Singleton holding one comparator per SortType. The comparators read filesFirst from it.
 */
public class FileSorter {

    private HashMap<SortType, Comparator> comparators = new HashMap<SortType, Comparator>();

    private Comparator nameComparator = new NameComparator(this);
    private Comparator sizeComparator = new SizeComparator(this);
    private Comparator dateComparator = new DateComparator(this);
    private Comparator typeComparator = new TypeComparator(this);

    private SortType sortType = SortType.name;

    private static FileSorter instance = new FileSorter();

    private FileSorter() {
        comparators.put(SortType.name, nameComparator);
        comparators.put(SortType.size, sizeComparator);
        comparators.put(SortType.date, dateComparator);
        comparators.put(SortType.type, typeComparator);
    }

    public static FileSorter getInstance() {
        return instance;
    }

    public Comparator getComparator(SortType sortType) {
        // A null sortType falls back to name order.
        return (sortType == null) ? nameComparator : comparators.get(sortType);
    }

    /**
     * Read by BaseComparator; the default value of false puts directories before files.
     */
    boolean filesFirst;

    /**
     * Collapses a long difference to -1, 0 or 1, so a size gap of 5,000,000,000 bytes is not
     * truncated when it is returned as an int.
     */
    int signum(long value) {
        if (value > 0)
            return 1;
        if (value < 0)
            return -1;
        return 0;
    }
}
