/*
 * Handles a tap in the file list. It records the scroll position for the current path, then lets
 * the presenter act on the tapped file.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 文件列表点击事件响应
 * 
 */
class FileExplorerItemClickListener implements AdapterView.OnItemClickListener {
    FileExplorerItemClickListener(FileExplorerActivity fileexploreractivity) {
        activity = fileexploreractivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position,
            long l) {
        // The position is saved under the path before onFileClick runs, since that call may change
        // the current path. restoreScroll later reads it with the same key.
        activity.selectionHelper.saveScroll(activity.presenter.getCurrentPath(), position);
        activity.presenter.onFileClick(position);
    }

    final FileExplorerActivity activity;
}
