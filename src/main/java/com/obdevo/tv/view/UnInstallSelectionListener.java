/*
 * Whenever the list selection moves, passes the selected row's view and its parent to
 * UnInstallActivity.showUninstallButton; losing the selection changes nothing.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中事件监听器
 */
class UnInstallSelectionListener implements AdapterView.OnItemSelectedListener {

    final UnInstallActivity activity;

    UnInstallSelectionListener(UnInstallActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        activity.showUninstallButton(parent, view);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // DO NOTHING
    }
}
