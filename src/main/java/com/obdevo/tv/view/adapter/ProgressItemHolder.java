/*
 * Holder for a row that shows name, path and size labels plus a RoundProgressBar. It is tied to
 * the VolumeItemAdapter that created it.
 */
package com.obdevo.tv.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.obdevo.tv.view.component.RoundProgressBar;

public class ProgressItemHolder{
    public TextView nameText;
    public TextView pathText;
    public TextView sizeText;
    public RoundProgressBar progressBar;
    public View root;

    final VolumeItemAdapter adapter;

    public ProgressItemHolder(VolumeItemAdapter adapter){
        this.adapter = adapter;
    }
}
