/*
 * Opens the presenter's action menu when its view is clicked. The activity is kept only to reach
 * the presenter.
 */
package com.obdevo.tv.view;

import android.view.View;

class FileExplorerFilterClickListener implements View.OnClickListener {
    FileExplorerFilterClickListener(FileExplorerActivity fileexploreractivity) {
        activity = fileexploreractivity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.showActionMenu();
    }

    final FileExplorerActivity activity;
}
