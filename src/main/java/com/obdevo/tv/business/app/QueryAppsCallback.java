/*
 * Saves the fetched app list through saveApps, then posts a ListEvent with view items built from
 * the cached list.
 */
package com.obdevo.tv.business.app;

import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.ListEvent;
import com.obdevo.tv.util.http.bean.ResponseBean;

class QueryAppsCallback implements ResultCallback<ResponseBean<AppInfoBean>> {
    final AppManager owner;

    QueryAppsCallback(AppManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResponseBean<AppInfoBean> result) {
        // A null result leaves the stored list alone and posts nothing. If saving fails, the event
        // still carries the previous list.
        if (result != null) {
            owner.saveApps(result.getData());
            EventPoster.postEvent(new ListEvent(owner.toViewItems(owner.getApps())));
        }
    }
}
