/*
 * Receives the loaded app list and keeps the refresh timer running only while downloads are
 * active. It then updates the rows already on screen, or builds the list the first time.
 */
package com.obdevo.tv.view;

import java.util.List;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.view.model.ApkItem;

/**
 * 应用数据回调器
 * 
 */
class EssentialDataCallback implements ResultCallback<List<ApkItem>> {
    EssentialDataCallback(EssentialActivity essentialactivity) {
        activity = essentialactivity;
    }

    @Override
    public void onResult(List<ApkItem> list) {
        // A null or empty result changes nothing, so both the timer and the rows stay as they are.
        if (list != null && list.size() > 0) {
            if (AppManager.getInstance().hasActiveDownloads()) {
                // A non-null timer means the refresh timer already runs, so it is not started twice.
                if (activity.timer == null) {
                    activity.restartRefreshTimer();
                }
            } else {
                activity.stopRefreshTimer();
            }
            // Existing child views mean the list was built before, so rows are updated in place
            // instead of being added twice.
            if (activity.listLayout.getChildCount() > 0) {
                activity.updateItems(list);
            } else {
                activity.showList(list);
            }
        }
    }

    final EssentialActivity activity;
}
