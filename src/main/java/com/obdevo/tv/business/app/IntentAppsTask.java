/*
 * Background task that lists apps for an Intent. PackageBusiness.buildIntentApps supplies built-in
 * entries chosen by MIME type, PackageUtils.queryIntentEntries supplies the installed handlers,
 * and mergeApps combines both into the task result.
 */
package com.obdevo.tv.business.app;

import android.content.Intent;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.PackageUtils;

import java.util.List;

class IntentAppsTask implements TaskProducer {

    final PackageBusiness packageBusiness;
    final Intent intent;

    IntentAppsTask(PackageBusiness pkgbusiness, Intent intent1) {
        super();
        packageBusiness = pkgbusiness;
        intent = intent1;
    }

    @Override
    public Object getItems() {
        List intentApps = packageBusiness.buildIntentApps(intent);
        List<AppEntry> appEntries = PackageUtils.queryIntentEntries(intent);
        return packageBusiness.mergeApps(intentApps, appEntries);
    }

}
