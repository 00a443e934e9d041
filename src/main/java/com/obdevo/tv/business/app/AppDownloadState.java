/*
 * Download state of an app entry as set by AppEntry.refreshState; Normal also covers installed
 * apps.
 */
package com.obdevo.tv.business.app;

public enum AppDownloadState {
  Downloaded, Downloading, Normal
}
