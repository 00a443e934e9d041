/*
 * Holds one app cell's name label and icon view, plus the UninstallGridAdapter that created it.
 */
package com.obdevo.tv.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class UninstallGridHolder {
    public TextView nameText;
    public ImageView iconView;

    final UninstallGridAdapter adapter;

    public UninstallGridHolder(UninstallGridAdapter adapter){
        this.adapter = adapter;
    }
}
