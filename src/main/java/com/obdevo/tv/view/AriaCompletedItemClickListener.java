/*
 * Opens the detail dialog for a tapped row of the completed-downloads list, finding the row by
 * position in the activity's completedAdapter.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.tv.view.model.DownloadItem;

/**
 * 点击事件监听器
 */
class AriaCompletedItemClickListener implements AdapterView.OnItemClickListener {

    final AriaDownActivity activity;

    AriaCompletedItemClickListener(AriaDownActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The cast relies on completedAdapter holding only DownloadItem objects, and a null item
        // opens no dialog.
        DownloadItem item = (DownloadItem) activity.completedAdapter.getItem(position);
        if (item != null) {
            activity.showDetailDialog(item);
        }
    }
}
