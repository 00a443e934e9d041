/*
 * The sort orders a file list can use; FileSorter maps each one to a comparator.
 */
package com.obdevo.tv.business.category;

import com.garlerix.protocol.NotConfusedField;

public enum SortType implements NotConfusedField {
    name,
    size,
    date,
    type,
}
