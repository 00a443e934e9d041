/*
 * Produces the full app list: it reads the owner's cached or stored AppInfoBean list and maps it
 * to ApkItem view items on the worker thread.
 */
package com.obdevo.tv.business.app;

import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.business.TaskProducer;

import java.util.List;

class AllAppsTask implements TaskProducer {
    final AppManager owner;

    AllAppsTask(AppManager owner) {
        this.owner = owner;
    }

    @Override
    public Object getItems() {
        List<AppInfoBean> apps = owner.getApps();
        return owner.toViewItems(apps);
    }
}
