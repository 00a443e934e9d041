/*
 * Click handler for one of the USB dialog's buttons; it keeps the category that button stands for
 * and passes it to openWithType.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

class UsbClickListener implements View.OnClickListener {
    final UsbDialog dialog;
    final CategoryType type;

    UsbClickListener(UsbDialog usbDialog, CategoryType categoryType) {
        dialog = usbDialog;
        type = categoryType;
    }

    @Override
    public void onClick(View v) {
        dialog.openWithType(type);
    }
}
