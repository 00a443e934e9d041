/*
 * Focus handler that moves the highlight. When a button gains focus, the dialog shows that
 * category's border and hides the others; losing focus changes nothing.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

import com.obdevo.tv.view.model.CategoryType;

class UsbFocusListener implements View.OnFocusChangeListener {
    final UsbDialog dialog;
    final CategoryType type;

    UsbFocusListener(UsbDialog usbDialog, CategoryType categoryType) {
        dialog = usbDialog;
        type = categoryType;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            dialog.showBorder(type);
        }
    }
}
