/*
 * Menu click handler that passes the clicked menu item to the activity's handleMenuItem.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.tv.view.model.MenuItem;

/**
 * 菜单列表点击事件响应
 * 
 */
class LanItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    LanItemClickListener(LanActivity lanactivity) {
        activity = lanactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        // Positions outside the adapter are ignored. For example, with 3 items, position 3 never
        // reaches getItem.
        if (position >= 0 && position < activity.menuAdapter.getCount())
            activity.handleMenuItem((MenuItem) activity.menuAdapter.getItem(position));
    }

    final LanActivity activity;
}
