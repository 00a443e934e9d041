/*
 * Runs refreshApps' fetch on the worker thread by sending the prepared AppKindRequest through the
 * owner's AppInfoFetcher. It returns the response, or null without a fetcher, and
 * QueryAppsCallback receives that value.
 */
package com.obdevo.tv.business.app;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.app.category.AppKindRequest;

class QueryAppsTask implements TaskProducer {
    final AppManager owner;
    final AppKindRequest queryTask;

    QueryAppsTask(AppManager owner, AppKindRequest queryTask) {
        this.owner = owner;
        this.queryTask = queryTask;
    }

    @Override
    public Object getItems() {
        if (owner.updateChecker != null) {
            return owner.updateChecker.fetchAppInfo(queryTask);
        }

        return null;
    }
}
