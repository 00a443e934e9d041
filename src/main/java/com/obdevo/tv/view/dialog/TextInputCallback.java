/*
 * Callback for text confirmed in TextInputDialog; returning true lets the click listener dismiss
 * the dialog.
 */
package com.obdevo.tv.view.dialog;

public interface TextInputCallback {
    boolean onInputConfirmed(String text);
}
