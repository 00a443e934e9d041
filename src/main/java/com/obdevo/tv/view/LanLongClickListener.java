package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

class LanLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    LanLongClickListener(LanActivity lanactivity) {
        activity = lanactivity;
    }

    /**
     * Any long press shows the empty view and consumes the event.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.showEmptyView();
        return true;
    }

    final LanActivity activity;
}
