/*
 * Tapping a row of the uninstall list looks up its AppEntry in the activity's adapter and asks
 * UnInstallActivity to uninstall that entry's package name.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.tv.business.app.AppEntry;

/**
 * 条目点击事件监听器
 */
class UnInstallItemClickListener implements AdapterView.OnItemClickListener {

    final UnInstallActivity activity;

    UnInstallItemClickListener(UnInstallActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 卸载包名为该条目的程序
        AppEntry app = (AppEntry) activity.adapter.getItem(position);
        // The cast relies on the adapter holding only AppEntry items.
        activity.uninstallPackage(app.packageName);
    }
}
