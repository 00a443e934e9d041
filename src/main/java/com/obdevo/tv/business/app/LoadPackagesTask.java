/*
 * Background task whose result is the PackageBusiness visible app list, filtered and sorted by
 * title, with the cache loaded first if needed.
 */
package com.obdevo.tv.business.app;

import com.obdevo.tv.business.TaskProducer;

class LoadPackagesTask implements TaskProducer {

    final PackageBusiness packageBusiness;

    LoadPackagesTask(PackageBusiness pkgbusiness) {
        super();
        packageBusiness = pkgbusiness;
    }

    @Override
    public Object getItems() {
        return packageBusiness.getVisibleApps();
    }
}
