/*
 * Back button handler that lets the presenter step back first. The press reaches the activity's
 * onBackPressed only when goBack returns false.
 */
package com.obdevo.tv.view;

import android.view.View;

/**
 * 返回按钮事件响应
 * 
 */
class FileExplorerBackClickListener implements View.OnClickListener {
    FileExplorerBackClickListener(FileExplorerActivity fileexploreractivity) {
        activity = fileexploreractivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.presenter.goBack()) {
            activity.onBackPressed();
        }
    }

    final FileExplorerActivity activity;
}
