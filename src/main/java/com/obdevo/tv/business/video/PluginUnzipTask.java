/*
 * Background job run by VideoBusiness.unzipPlugin that extracts the downloaded archive into the
 * app files directory, which is where the VideoBusiness constructor points the player's native
 * library lookup. Success reports true to the listener. Any exception deletes both plugin
 * libraries and reports false. getItems always returns null, so the task carries no result.
 */
package com.obdevo.tv.business.video;

import com.baidu.cyberplayer.utils.ZipUtils;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.ErrorReporter;

class PluginUnzipTask implements TaskProducer {
    final VideoBusiness owner;

    PluginUnzipTask(VideoBusiness arg) {
        owner = arg;
    }

    @Override
    public Object getItems() {
        try {
            // The source is the same path downloadPlugin saved to, and the trailing slash makes
            // the target a directory path.
            ZipUtils.getInstance().unZip(GlobalApplication.appContext, owner.getPluginZipPath(), GlobalApplication.appContext.getFilesDir().getAbsolutePath() + "/");
            if (owner.listener != null) {
                owner.listener.onResult(true);
                owner.loading = false;
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
            owner.deletePluginFiles();
            if (owner.listener != null) {
                owner.listener.onResult(false);
                owner.loading = false;
            }
        }
        return null;
    }
}
