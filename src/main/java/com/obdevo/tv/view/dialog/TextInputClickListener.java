/*
 * OK-button handler for the text input dialog.
 */
package com.obdevo.tv.view.dialog;

import android.content.DialogInterface;

import com.obdevo.tv.util.ErrorReporter;

class TextInputClickListener implements DialogInterface.OnClickListener {
    final TextInputDialog dialog;

    TextInputClickListener(TextInputDialog textInputDialog) {
        dialog = textInputDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            // Stores the typed text back into initialText, so the dialog keeps the last confirmed
            // text.
            dialog.initialText = dialog.editText.getText().toString();
            if(dialog.callback.onInputConfirmed(dialog.initialText)) {
                // Errors from dismissing are reported rather than thrown out of the click handler.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }
            }
        }
    }
}
