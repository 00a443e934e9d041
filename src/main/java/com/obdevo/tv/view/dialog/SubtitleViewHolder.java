/*
 * Row holder for the subtitle list; it keeps the row's text view and the owning dialog.
 */
package com.obdevo.tv.view.dialog;

import android.widget.TextView;

class SubtitleViewHolder {
    public TextView textView;
    final SubtitleDialog dialog;

    SubtitleViewHolder(SubtitleDialog subtitleDialog) {
        dialog = subtitleDialog;
    }
}
