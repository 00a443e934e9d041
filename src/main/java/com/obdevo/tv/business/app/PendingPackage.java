/*
 * Record of a launched or prepared APK archive: its file path and package name, matched on
 * install.
 */
package com.obdevo.tv.business.app;

class PendingPackage {
    final PackageBusiness packageBusiness;
    public String apkPath;
    public String packageName;

    PendingPackage(PackageBusiness pkgbusiness) {
        super();
        packageBusiness = pkgbusiness;
    }

}
