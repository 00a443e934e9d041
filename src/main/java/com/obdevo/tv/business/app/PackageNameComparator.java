/*
 * Comparator that getVisibleApps uses to order AppEntry objects by title with case ignored;
 * compare casts both arguments, so it only works on AppEntry lists.
 */
package com.obdevo.tv.business.app;

import java.util.Comparator;

class PackageNameComparator implements Comparator {

    final PackageBusiness packageBusiness;

    PackageNameComparator(PackageBusiness pkgbusiness) {
        super();
        packageBusiness = pkgbusiness;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareNames((AppEntry) obj1, (AppEntry) obj2);
    }

    public int compareNames(AppEntry left, AppEntry right) {
        return left.title.compareToIgnoreCase(right.title);
    }

}
