/*
 * List adapter for the subtitle dialog. Each row is one text view numbered by its position.
 * Position 0 is the no-subtitle entry, and every other row shows its track's file name.
 */
package com.obdevo.tv.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevo.tv.business.video.SubtitleTrack;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.adapter.BaseListAdapter;

class SubtitleAdapter extends BaseListAdapter<SubtitleTrack, SubtitleViewHolder> {

    final SubtitleDialog dialog;

    public SubtitleAdapter(SubtitleDialog subtitleDialog, Context context) {
        super(context);
        dialog = subtitleDialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.video_subtitle_item, null);
    }

    @Override
    public SubtitleViewHolder createHolder(View convertView) {
        SubtitleViewHolder holder = new SubtitleViewHolder(dialog);
        holder.textView = (TextView)convertView.findViewById(R.id.video_subtitle_item);
        return holder;
    }

    @Override
    public void bindView(int posotion, SubtitleViewHolder holder, SubtitleTrack track) {
        // Row 0 ignores its track and shows the no-subtitle string; SubtitleItemClickListener
        // likewise treats position 0 as turning subtitles off.
        if(posotion == 0) {
            holder.textView.setText(posotion + ". " + getContext().getString(R.string.video_null_subtitle));
        } else {
            // For position 2 with fileName "movie.srt", the row reads "2. movie.srt".
            holder.textView.setText(posotion + ". " + track.fileName);
        }
    }

}
