/*
 * Bridges adapter notifications to the open-file dialog's app rows: a data change clears and
 * rebuilds them, while an invalidation rebuilds them without clearing first.
 */
package com.obdevo.tv.view.dialog;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {
    final OpenFileDialog dialog;

    AdapterChangeObserver(OpenFileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged() {
        dialog.refreshAppList(true);
    }

    @Override
    public void onInvalidated() {
        dialog.refreshAppList(false);
    }
}
