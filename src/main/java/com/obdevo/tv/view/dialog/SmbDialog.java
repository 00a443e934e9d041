/*
 * Plain dialog that shows the smb_dialog layout with the app's dialog style and passes it through
 * ViewUtils.adaptView; it has no behavior of its own.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;

public class SmbDialog extends Dialog {
    public SmbDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.smb_dialog);
        ViewUtils.adaptView(getWindow().getDecorView());
    }
}
