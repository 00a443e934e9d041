/*
 * Holds one app, either installed or offered for download, for display. refreshState recomputes
 * its installed and download fields from the installed-package lookup and the download manager.
 */
package com.obdevo.tv.business.app;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obdevo.tv.business.download.DownloadManager;

public class AppEntry {
  public AppSource source = AppSource.Normal;
  public AppDownloadState downloadState = AppDownloadState.Normal;
  public String title;
  public String packageName;
  public String downloadUrl;
  public String iconUrl;
  public Drawable icon;
  public boolean installed = true;
  public int versionCode;
  public String versionName;
  public String subtitle;
  public int downloadProgress;
  public boolean checked;

  public AppEntry(){}

  /**
   * Describes an app not yet installed and marks its source as Preference. The no-argument form
   * keeps the defaults Normal and installed true.
   */
  public AppEntry(String title, String packageName, String iconUrl,
      String downloadUrl) {
    this.title = title;
    this.packageName = packageName;
    this.source = AppSource.Preference;
    this.iconUrl = iconUrl;
    this.installed = false;
    this.downloadUrl = downloadUrl;
  }

  public void refreshState() {
    // An installed package takes precedence over any download record.
    if (PackageBusiness.getInstance().findApp(this.packageName) != null) {
      downloadState = AppDownloadState.Normal;
      installed = true;
      return;
    }

    // If the URL is neither downloaded nor downloading, the earlier downloadState and installed
    // values stay unchanged. Progress comes from AppManager.getTaskProgress, which returns -1 when
    // no task exists.
    if (downloadUrl != null) {
      if (!TextUtils.isEmpty(downloadUrl)) {
        if (DownloadManager.getInstance().isDownloaded(downloadUrl)) {
          downloadState = AppDownloadState.Downloaded;
        } else if (DownloadManager.getInstance().isDownloading(downloadUrl)) {
          downloadState = AppDownloadState.Downloading;
          downloadProgress = AppManager.getInstance().getTaskProgress(downloadUrl);
        }
      }
    }
  }
}
