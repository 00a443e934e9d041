/*
 * List adapter that renders download tasks. BaseListAdapter inflates aria_down_item once per row,
 * and createHolder caches the row's child views in an AriaDownloadHolder. On every getView,
 * bindView fills those views from the DownloadItem's task. Binding switches on the task state to
 * choose the icon, the status text, the progress drawable, and which of speed, bar and percent are
 * visible. It then sets name, path and size whatever the state.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.download.DownloadState;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.model.DownloadItem;

public class AriaDownloadAdapter extends BaseListAdapter<DownloadItem, AriaDownloadHolder> {
    public AriaDownloadAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.aria_down_item,parent,false);
    }

    @Override
    public AriaDownloadHolder createHolder(View view) {
        return buildHolder(view);
    }

    /**
     * Each child is looked up by id once per inflated row, so binding a recycled row needs no
     * further findViewById calls.
     */
    public AriaDownloadHolder buildHolder(View view){
		AriaDownloadHolder holder = new AriaDownloadHolder(this);
		holder.icon = (ImageView)view.findViewById(R.id.icon);
		holder.nameText = (TextView)view.findViewById(R.id.name);
        holder.pathText = (TextView)view.findViewById(R.id.path);
        holder.sizeText = (TextView)view.findViewById(R.id.size);
        holder.speedText = (TextView)view.findViewById(R.id.speed);
        holder.progressBar = (ProgressBar)view.findViewById(R.id.progress);
        holder.percentText = (TextView)view.findViewById(R.id.percent);
        holder.statusText = (TextView)view.findViewById(R.id.status);
        holder.root = view;

		return holder;
	}


    @Override
    public void bindView(int pos, AriaDownloadHolder holder, DownloadItem model) {
        bindItem(pos,holder,model);
    }

    /**
     * Rows are recycled, so each of the four named-state branches sets the visibility of the
     * speed, bar and percent views itself rather than relying on what the row showed before.
     */
    public void bindItem(int pos,AriaDownloadHolder holder,DownloadItem model){
        DownloadState status = model.task.getState();
        switch (status){
            case Pending:
            // Pending shares the Running branch, so a queued task also shows the active icon, the
            // remaining time from getEta and the active progress drawable.
            case Running:{
                holder.icon.setImageResource(R.drawable.down_state_downing);
                // The status reads as the down_status_remain string, then a space, then the task's
                // ETA text.
                holder.statusText.setText(GlobalApplication.appContext.getString(R.string.down_status_remain) + " " + model.task.getEta());
                holder.speedText.setText(model.task.getSpeedText());
                holder.progressBar.setProgress(model.task.getProgress());
                holder.progressBar.setProgressDrawable(GlobalApplication.appContext.getResources().getDrawable(R.drawable.aria_down_progress_active));
                // The percent label is the integer progress followed by a percent sign; for
                // example, progress 42 shows 42%.
                holder.percentText.setText(model.task.getProgress() + "%");

                holder.speedText.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.percentText.setVisibility(View.VISIBLE);
            }
            break;
            // Paused keeps the bar and percent visible, hides the speed and switches the bar to
            // the stop drawable.
            case Paused:{
                holder.icon.setImageResource(R.drawable.down_state_pause);
                holder.statusText.setText(R.string.down_status_pause);
                holder.speedText.setText(model.task.getSpeedText());
                holder.progressBar.setProgress(model.task.getProgress());
                holder.progressBar.setProgressDrawable(GlobalApplication.appContext.getResources().getDrawable(R.drawable.aria_down_progress_stop));
                holder.percentText.setText(model.task.getProgress() + "%");

                holder.speedText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.percentText.setVisibility(View.VISIBLE);
            }
            break;
            // Success and Fail hide speed, bar and percent, so only the icon and status text show
            // the outcome.
            case Success:{
                holder.icon.setImageResource(R.drawable.down_state_complete);
                holder.statusText.setText(R.string.down_status_complete);
                holder.speedText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.percentText.setVisibility(View.GONE);
            }
            break;
            case Fail:{
                holder.icon.setImageResource(R.drawable.down_state_fail);
                holder.statusText.setText(R.string.down_status_fail);
                holder.speedText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.percentText.setVisibility(View.GONE);
            }
            default:
            break;
        }

        // Set after the switch, so name, path and size update for every state, including those
        // handled by default.
        holder.nameText.setText(model.task.getName());
        // The path label is the down_path_title string, a space, then the task's display
        // directory.
        holder.pathText.setText(GlobalApplication.appContext.getString(R.string.down_path_title) + " " + model.task.getDisplayDir());
        holder.sizeText.setText(model.task.getTotalSizeText());
	}
}
