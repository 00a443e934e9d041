/*
 * Click handler for one slot of the ext grid. It is fixed to a position at construction, reads
 * that item from extAdapter at click time and passes it to onExtItemClick.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.view.adapter.ExtGridItem;

class FileExplorerSelectClickListener implements View.OnClickListener {
    FileExplorerSelectClickListener(FileExplorerActivity fileexploreractivity,
            int i) {
        activity = fileexploreractivity;
        position = i;
    }

    @Override
    public void onClick(View view) {
        activity.onExtItemClick((ExtGridItem) activity.extAdapter
                .getItem(position));
    }

    final FileExplorerActivity activity;
    final int position;
}
