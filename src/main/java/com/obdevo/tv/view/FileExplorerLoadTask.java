package com.obdevo.tv.view;

import java.util.List;

import com.obdevo.tv.business.scan.ScanManager;

class FileExplorerLoadTask implements Runnable {
    FileExplorerLoadTask(FileExplorerActivity fileexploreractivity, List list) {
        activity = fileexploreractivity;
        this.list = list;
    }

    @Override
    public void run() {
        // Hides the loading view before the list is filled.
        if (activity.isLoadingVisible()) {
            activity.hideLoading();
        }
        if (list != null && list.size() > 0) {
            // Items go in and are notified before restoring the saved position, so that position
            // exists in the list.
            activity.fileAdapter.setItems(list);
            activity.fileAdapter.notifyDataSetChanged();
            activity.positionCache.restore(activity.presenter.getCurrentPath());
            activity.updateTitle(false);
            activity.populateExtList(true);
        } else {
            // An empty or null list keeps the old adapter items and only flips the title and ext
            // list.
            activity.updateTitle(true);
            activity.populateExtList(false);
        }
        // The selected position can be -1 when nothing is selected.
        activity.updateFileInfo(activity.activeListView
                .getSelectedItemPosition());
        activity.refreshExtList(true);
        // A scan starts only if none is running and initTitleBar returns false. Otherwise the ext
        // list is refreshed with false.
        if (!ScanManager.getInstance().isScanning() && !activity.initTitleBar()) {
            activity.startScan();
        } else {
            activity.refreshExtList(false);
        }
    }

    final FileExplorerActivity activity;
    final List list;
}
