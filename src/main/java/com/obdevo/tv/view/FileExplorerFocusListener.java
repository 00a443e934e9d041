/*
 * Passes each focus change, together with the view that changed, to the activity's
 * onListFocusChanged, so one listener can serve several lists.
 */
package com.obdevo.tv.view;

import android.view.View;

class FileExplorerFocusListener implements View.OnFocusChangeListener {
    FileExplorerFocusListener(FileExplorerActivity fileexploreractivity) {
        activity = fileexploreractivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.onListFocusChanged(view, hasFocus);
    }

    final FileExplorerActivity activity;
}
