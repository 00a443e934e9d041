/*
 * Classifies a downloadable APK against the installed app of the same package. A higher version
 * code than installed is New, an equal one is Install, and a lower one is Old. With no installed
 * app, status stays as it was, Normal by default.
 */
package com.obdevo.tv.business.app;

import com.obdevo.tv.bean.category.ApkFileBean;
import com.obdevo.tv.business.apk.ApkStatus;
import com.obdevo.tv.business.category.FileItem;

public class AppUpdateStatus extends FileItem {
  public String packageName;
  public ApkStatus status = ApkStatus.Normal;

  public void checkStatus(ApkFileBean bean) {
    fillFrom(bean);
    packageName = bean.getPackageName();

    AppEntry app = PackageBusiness.getInstance().findApp(
        bean.getPackageName());
    if (app != null) {
      if (bean.getVersionCode() > app.versionCode) {
        status = ApkStatus.New;
      } else if (bean.getVersionCode() == app.versionCode) {
        status = ApkStatus.Install;
      } else {
        status = ApkStatus.Old;
      }
    }
  }
}
