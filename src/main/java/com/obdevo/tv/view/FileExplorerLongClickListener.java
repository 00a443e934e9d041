/*
 * A long press marks the pressed item as selected, then puts the presenter into select mode if it
 * is not there already.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

class FileExplorerLongClickListener implements
        android.widget.AdapterView.OnItemLongClickListener {
    FileExplorerLongClickListener(FileExplorerActivity fileexploreractivity) {
        activity = fileexploreractivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view,
            int position, long l) {
        activity.presenter.selectItem(position);
        // Both branches return true, so each long press is consumed and no ordinary click follows
        // it.
        if (activity.presenter.isSelectMode()) {
            return true;
        } else {
            activity.presenter.enterSelectMode();
            return true;
        }
    }

    final FileExplorerActivity activity;
}
