/*
 * Returns view items only for known apps whose package is not installed on the device, keeping the
 * stored order.
 */
package com.obdevo.tv.business.app;

import android.content.pm.PackageInfo;

import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.view.model.ApkItem;

import java.util.ArrayList;
import java.util.List;

class NotInstalledAppsTask implements TaskProducer {
    final AppManager owner;

    NotInstalledAppsTask(AppManager owner) {
        this.owner = owner;
    }

    @Override
    public Object getItems() {
        List<AppInfoBean> apps = owner.getApps();
        List<ApkItem> items = owner.toViewItems(apps);
        List<ApkItem> result = new ArrayList<ApkItem>();

        for (int i = 0; i < items.size(); ++i) {
            ApkItem item = items.get(i);
            // A null PackageInfo counts as not installed, so with three known apps of which one is
            // installed, two items are returned.
            PackageInfo pkg = PackageUtils.getPackageInfo(item.packageName);
            if (pkg == null) {
                result.add(items.get(i));
            }
        }

        return result;
    }
}
