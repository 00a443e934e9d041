package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

class LanLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    LanLongClickListener(LanActivity lanactivity) {
        activity = lanactivity;
    }

    /**
     * Any long press shows the popup menu and consumes the event.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.showPopupMenu();
        return true;
    }

    final LanActivity activity;
}
