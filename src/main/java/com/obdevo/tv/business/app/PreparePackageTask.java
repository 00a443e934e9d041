/*
 * Background task that records the given string as a pending archive path in PackageBusiness, then
 * returns the PackageUtils.loadAppEntry result for the same string.
 */
package com.obdevo.tv.business.app;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.PackageUtils;

class PreparePackageTask implements TaskProducer {

    final PackageBusiness packageBusiness;
    final String packageName;

    PreparePackageTask(PackageBusiness pkgbusiness, String s) {
        super();
        packageBusiness = pkgbusiness;
        packageName = s;
    }

    @Override
    public Object getItems() {
        packageBusiness.addPending(packageName);
        return PackageUtils.loadAppEntry(packageName);
    }

}
