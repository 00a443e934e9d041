/*
 * Passes the result of the asynchronous count query to RelatedManager, cast to a map from category
 * to count; null results are dropped.
 */
package com.obdevo.tv.business.related;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.scan.FileCategory;

import java.util.Map;

class RelatedDataCallback implements ResultCallback {

    final RelatedManager owner;

    RelatedDataCallback(RelatedManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            owner.notifyCategoryCounts((Map<FileCategory, Integer>) result);
        }
    }
}
