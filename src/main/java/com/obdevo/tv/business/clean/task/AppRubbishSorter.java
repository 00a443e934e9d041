/*
 * Orders app rubbish groups by totalSize, largest first; explicit comparisons avoid the overflow
 * that casting a long difference to int could cause.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.CleanGroup;

import java.util.Comparator;

class AppRubbishSorter implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((CleanGroup) lhs ,
                (CleanGroup) rhs);
    }
    
    public int  compareItems(CleanGroup lhs, CleanGroup rhs){
        return rhs.totalSize > lhs.totalSize ? 1 : (rhs.totalSize < lhs.totalSize ? -1 : 0);
    }

}
