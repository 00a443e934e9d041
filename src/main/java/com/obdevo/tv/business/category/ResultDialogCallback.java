/*
 * Callback that shows an OpenFileDialog built from the activity, intent and file item captured at
 * construction, together with the AppEntry list it receives. Nothing is shown until onResult runs,
 * and each call creates and shows a new dialog.
 */
package com.obdevo.tv.business.category;

import android.app.Activity;
import android.content.Intent;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.app.AppEntry;
import com.obdevo.tv.view.dialog.OpenFileDialog;

import java.util.List;

final class ResultDialogCallback implements ResultCallback<List<AppEntry>> {

    final Activity activity;
    final Intent intent;
    final FileItem fileItem;

    ResultDialogCallback(Activity activity, Intent intent, FileItem fileItem) {
        this.activity = activity;
        this.intent = intent;
        this.fileItem = fileItem;
    }

    @Override
    public void onResult(List<AppEntry> result) {
        OpenFileDialog dialog = new OpenFileDialog(activity, intent, result, fileItem);
        dialog.show();
    }

}
