/*
 * Keeps the file info panel in step with the highlighted row while the user browses.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 文件选择监听器
 * 
 */
class FileExplorerSelectionListener implements
        android.widget.AdapterView.OnItemSelectedListener {
    FileExplorerSelectionListener(FileExplorerActivity fileexploreractivity) {
        activity = fileexploreractivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view,
            int position, long l) {
        // In select mode, moving the highlight leaves the info panel as it was.
        if (!activity.presenter.isSelectMode()) {
            activity.updateFileInfo(position);
        }
    }

    /**
     * Losing the selection needs no action, so the panel keeps its last content.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }

    final FileExplorerActivity activity;
}
