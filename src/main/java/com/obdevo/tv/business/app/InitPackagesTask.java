/*
 * Background task that loads the PackageBusiness installed-app cache, if it is not yet loaded, and
 * yields no result.
 */
package com.obdevo.tv.business.app;

import com.obdevo.tv.business.TaskProducer;

class InitPackagesTask implements TaskProducer {

    final PackageBusiness packageBusiness;

    InitPackagesTask(PackageBusiness pkgbusiness) {
        super();
        packageBusiness = pkgbusiness;
    }

    @Override
    public Object getItems() {
        packageBusiness.ensureInitialized();
        return null;
    }
}
