/*
 * Fills the uninstall list from the loaded app entries. A null result shows the empty state, while
 * any list, even an empty one, replaces the adapter's items, notifies the view and hides the empty
 * state.
 */
package com.obdevo.tv.view;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.app.AppEntry;

import java.util.List;

class UnInstallListCallback implements ResultCallback<List<AppEntry>> {

    final UnInstallActivity activity;

    UnInstallListCallback(UnInstallActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(List<AppEntry> result) {
        if (result == null) {
            activity.showEmpty(true);
        } else {
            activity.adapter.setItems(result);
            activity.adapter.notifyDataSetChanged();
            activity.showEmpty(false);
        }
    }
}
