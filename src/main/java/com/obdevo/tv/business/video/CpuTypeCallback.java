/*
 * First callback in the plugin chain: once VersionManager reports the CPU type, it asks for the
 * matching download URL with the owner's keys and hands the answer to DownloadUrlCallback.
 */
package com.obdevo.tv.business.video;

import com.baidu.cyberplayer.utils.VersionManager;

class CpuTypeCallback implements VersionManager.RequestCpuTypeAndFeatureCallback {
    final VideoBusiness owner;

    CpuTypeCallback(VideoBusiness arg) {
        owner = arg;
    }

    @Override
    public void onComplete(VersionManager.CPU_TYPE cpu_type, int i) {
        VersionManager.getInstance().getDownloadUrlForCurrentVersion(5000, cpu_type,
                owner.accessKey, owner.secretKey, new DownloadUrlCallback(this));
    }
}
