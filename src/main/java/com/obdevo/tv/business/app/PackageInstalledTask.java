/*
 * Background task run for an install event: it passes the event's package name to
 * PackageBusiness.onPackageAdded, which refreshes the cached entry and handles any pending
 * archive, and it yields no result.
 */
package com.obdevo.tv.business.app;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.event.InstallEvent;

class PackageInstalledTask implements TaskProducer {

    final PackageBusiness packageBusiness;
    final InstallEvent event;

    PackageInstalledTask(PackageBusiness pkgbusiness, InstallEvent installevent) {
        super();
        packageBusiness = pkgbusiness;
        event = installevent;
    }

    @Override
    public Object getItems() {
        packageBusiness.onPackageAdded(event.packageName);
        return null;
    }

}
