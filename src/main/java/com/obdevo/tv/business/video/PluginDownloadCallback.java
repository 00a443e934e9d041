/*
 * Receives the plugin archive download events. Success hands off to unzipping, failure reports
 * false to the listener and logs, and progress is turned into a percentage for the listener.
 */
package com.obdevo.tv.business.video;

import android.util.Log;

import java.io.File;

import org.apache.http.HttpException;

import com.obdevo.tv.util.http.client.DownloadResult;
import com.obdevo.tv.util.http.client.support.DownloadCallback;

class PluginDownloadCallback extends DownloadCallback<File> {
    final VideoBusiness owner;

    PluginDownloadCallback(VideoBusiness arg) {
        owner = arg;
    }

    @Override
    public void onSuccess(DownloadResult<File> fileClientDownloadResult) {
        owner.unzipPlugin();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (owner.listener != null) {
            owner.listener.onResult(false);
            owner.loading = false;
        }
        Log.e("VideoBusiness", "插件下载失败");
    }

    @Override
    public void onProgress(long total, long current, boolean uploading) {
        if (total != 0 && owner.listener != null) {
            // Dividing by total/100.0 gives a percent, e.g. 250 of 1000 bytes: 250 / 10.0 = 25.
            // The total != 0 check avoids a division by zero.
            owner.listener.onProgress((int) (current / (total / 100.0)));
        }
    }
}
