/*
 * Renders each VolumeInfo as a list row. createView inflates the row layout, createHolder caches
 * its five views in a ProgressItemHolder, and bindView fills them from one entry. The selection
 * frame is shown only for the selected volume.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.component.RoundProgressBar;
import com.obdevo.tv.view.model.VolumeInfo;

public class VolumeItemAdapter extends BaseListAdapter<VolumeInfo, ProgressItemHolder> {

    public VolumeItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.select_volume_item, parent, false);
    }

    @Override
    public ProgressItemHolder createHolder(View convertView) {
        ProgressItemHolder holder = new ProgressItemHolder(this);
        holder.nameText = (TextView)convertView.findViewById(R.id.volume_name);
        // pathText is wired to the volume_size view and sizeText to volume_percent; bindView puts
        // the used/total pair in the first and the percentage in the second.
        holder.pathText = (TextView)convertView.findViewById(R.id.volume_size);
        holder.sizeText = (TextView)convertView.findViewById(R.id.volume_percent);
        holder.progressBar = (RoundProgressBar)convertView.findViewById(R.id.volume_progress);
        holder.root = convertView.findViewById(R.id.item_select);
        return holder;
    }

    @Override
    public void bindView(int posotion, ProgressItemHolder holder, VolumeInfo info) {
        // A missing holder or entry leaves the row as it was.
        if(holder == null || info == null) {
            return;
        }
        holder.nameText.setText(info.name);
        // With usedSize "2G", totalSize "8G" and progress 25, this shows "[ 2G / 8G ]", then
        // "25%", and the ring is set to 25.
        holder.pathText.setText(String.format("[ %s / %s ]", info.usedSize, info.totalSize));
        holder.sizeText.setText(info.progress + "%");
        holder.progressBar.setProgress(info.progress);
        // GONE, not INVISIBLE, so the frame takes no layout space on unselected rows.
        holder.root.setVisibility(info.selected?View.VISIBLE:View.GONE);
    }
}
