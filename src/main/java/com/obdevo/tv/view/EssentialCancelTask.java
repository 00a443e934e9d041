/*
 * Cancels one app download by its URL and puts the row back to its idle look. The item state
 * returns to Normal, the progress bar is removed and the app name is shown again.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.model.ApkItem;
import com.obdevo.tv.view.model.ItemState;

/**
 * 取消下载应用
 * 
 */
class EssentialCancelTask implements Runnable {
    EssentialCancelTask(EssentialActivity essentialactivity, ApkItem apkitem,
            View view) {
        activity = essentialactivity;
        item = apkitem;
        this.view = view;
    }

    @Override
    public void run() {
        AppManager.getInstance().cancelDownload(item.downloadUrl);
        item.state = ItemState.Normal;
        // GONE takes the progress bar out of the layout, so the name view can use its space again.
        view.findViewById(R.id.download_progress).setVisibility(View.GONE);
        view.findViewById(R.id.essential_item_name)
                .setVisibility(View.VISIBLE);
    }

    final EssentialActivity activity;
    final ApkItem item;
    final View view;
}
