/*
 * Shows the detail dialog for a tapped download row. The clicked position is looked up in the
 * activity's adapter, and the dialog opens only when that position holds an item.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.tv.view.model.DownloadItem;

class AriaDownItemClickListener implements AdapterView.OnItemClickListener {

    AriaDownItemClickListener(AriaDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i,
            long l) {
        // activeAdapter is read at click time, so an adapter the activity swaps in later is used
        // without a new listener.
        DownloadItem downloadItem = (DownloadItem) activity.activeAdapter
                .getItem(i);
        if (downloadItem != null) {
            activity.showDetailDialog(downloadItem);
        }
    }

    final AriaDownActivity activity;
}
