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
        // Applies a grid/list change made from the menu before the list is filled.
        if (activity.needsAdapterRefresh()) {
            activity.initFileAdapter();
        }
        if (list != null && list.size() > 0) {
            // Items go in and are notified before restoring the saved position, so that position
            // exists in the list.
            activity.fileAdapter.setItems(list);
            activity.fileAdapter.notifyDataSetChanged();
            activity.selectionHelper.restoreScroll(activity.presenter.getCurrentPath());
            activity.updateTitle(true);
            activity.updateContentVisibility(false);
        } else {
            // An empty or null list keeps the old adapter items and only flips the title and the
            // empty view.
            activity.updateTitle(false);
            activity.updateContentVisibility(true);
        }
        // The selected position can be -1 when nothing is selected.
        activity.updateFileInfo(activity.activeListView
                .getSelectedItemPosition());
        activity.refreshExtList(true);
        // The loading indicator goes once no scan is running. Otherwise the ext list is refreshed
        // with false.
        if (!ScanManager.getInstance().hasScanTask() && !activity.isVideoScanning()) {
            activity.hideLoading();
        } else {
            activity.refreshExtList(false);
        }
    }

    final FileExplorerActivity activity;
    final List list;
}
