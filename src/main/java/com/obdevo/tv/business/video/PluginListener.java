/*
 * Receives plugin preparation events from VideoBusiness: the start of loading, percent progress,
 * the final success flag, and decode mode changes.
 */
package com.obdevo.tv.business.video;

public interface PluginListener {
    void onDownloadStart();
    void onProgress(int percent);
    void onResult(boolean success);
    void setDecodeMode(int mode);
}
