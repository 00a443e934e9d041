/*
 * Confirm button handler for removing an app. It closes the confirm dialog if it is still showing,
 * then starts uninstalling the package of the item it was built with.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.model.ApkItem;

/**
 * 删除应用响应器
 * 
 */
class EssentialDeleteClickListener implements View.OnClickListener {
    EssentialDeleteClickListener(EssentialActivity essentialactivity,
            ConfirmDialog confirmdialog, ApkItem apkitem) {
        activity = essentialactivity;
        dialog = confirmdialog;
        item = apkitem;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The activity serves as the context for the uninstall call.
        PackageUtils.uninstall(activity, item.packageName);
    }

    final EssentialActivity activity;
    final ConfirmDialog dialog;
    final ApkItem item;
}
