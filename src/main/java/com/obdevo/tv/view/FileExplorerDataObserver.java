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
     * onChanged passes true and onInvalidated passes false to the same visibility update.
     */
    @Override
    public void onChanged() {
        FileExplorerActivity.updateContentVisibility(activity, true);
    }

    @Override
    public void onInvalidated() {
        FileExplorerActivity.updateContentVisibility(activity, false);
    }

    final FileExplorerActivity activity;
}
