/*
 * Background task that creates a new folder in the hub's current path and returns a name to select
 * after the reload. The base name comes from a string resource and is made unique against entries
 * already in that path. LAN views create the folder through the SMB helper, and all other views
 * create it on the local file system. The task shows a success or failure toast, and on the UI
 * thread the returned name becomes the hub's pending selection before the list reloads.
 */
package com.obdevo.tv.view.browse;

import android.content.Context;
import android.os.AsyncTask;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.view.model.CategoryType;

import a.d.be;

class NewFolderTask extends AsyncTask {
    final FileInteractionHub panel;

    NewFolderTask(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean created = false;
        Context ctx = GlobalApplication.context;
        String relativePath = ctx.getString(R.string.operation_new_folder_name);

        String basePath = this.panel.currentPath;
        // LAN shares are created through the SMB helper, everything else on the local file system
        if ((this.panel.viewType == CategoryType.Lan) && (basePath != null)) {
            try {
                AuthProbe helper = SmbManager.getInstance().getHelper(basePath);

                // If there is no helper for the path, nothing is created and the default resource
                // name is returned.
                if (helper != null) {
                    String uniqueName = helper.uniqueName(basePath, relativePath, true);

                    String fullPath = PathUtils.joinPath(basePath, uniqueName, true);

                    be networkFile = helper.getFile(fullPath);

                    // Success is judged by whether the folder exists after mkdir, and the new name
                    // is taken from the remote file.
                    if (!networkFile.exists()) {
                        networkFile.mkdir();
                        created = networkFile.exists();
                        relativePath = networkFile.getName();
                    }
                }
            } catch (Exception e) {
                // Any exception is reported and leaves created false.
                ErrorReporter.reportIfEnabled(e);
            }
        } else {
            String uniquePath = FileUtils.uniqueFileName(basePath, relativePath, true);

            String targetPath = PathUtils.joinPath(basePath, uniquePath, false);

            created = FileUtils.createDirectoryIfMissing(targetPath);

            if (created) {
                relativePath = PathUtils.getName(targetPath);
            }
        }

        if (created) {
            ToastUtil.showToast(ctx.getString(R.string.tip_new_folder_success));
        } else {
            ToastUtil.showToast(ctx.getString(R.string.tip_new_folder_failure));
        }

        // On failure the default resource name is still returned, so it still becomes the pending
        // selection name.
        return relativePath;
    }

    @Override
    protected void onPostExecute(Object result) {
        this.panel.pendingSelectName = (String) result;
        this.panel.reload();
    }
}
