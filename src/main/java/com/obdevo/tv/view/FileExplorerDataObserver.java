package com.obdevo.tv.view;

import android.database.DataSetObserver;

/**
 * 数据变化观察器。
 * 
 */
class FileExplorerDataObserver extends DataSetObserver {
    FileExplorerDataObserver(FileExplorerActivity fileexploreractivity) {
        super();
        activity = fileexploreractivity;
    }

    /**
     * onChanged rebuilds the ext row views; onInvalidated refills them in place.
     */
    @Override
    public void onChanged() {
        activity.populateExtList(true);
    }

    @Override
    public void onInvalidated() {
        activity.populateExtList(false);
    }

    final FileExplorerActivity activity;
}
