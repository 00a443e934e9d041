/*
 * Second callback in the plugin chain: stores the received URL on the VideoBusiness reached
 * through the CPU callback, then starts the download. downloadPlugin reports failure itself if
 * that URL is empty.
 */
package com.obdevo.tv.business.video;

import com.baidu.cyberplayer.utils.VersionManager;

class DownloadUrlCallback implements VersionManager.RequestDownloadUrlForCurrentVersionCallback {
    final CpuTypeCallback cpuCallback;

    DownloadUrlCallback(CpuTypeCallback arg) {
        cpuCallback = arg;
    }

    @Override
    public void onComplete(String s, int i) {
        cpuCallback.owner.pluginUrl = s;
        cpuCallback.owner.downloadPlugin();
    }
}
