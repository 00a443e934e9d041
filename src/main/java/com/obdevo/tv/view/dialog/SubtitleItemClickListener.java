/*
 * Applies the tapped subtitle row and then closes the dialog.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.tv.business.video.SubtitleBusiness;
import com.obdevo.tv.business.video.SubtitleTrack;

class SubtitleItemClickListener implements AdapterView.OnItemClickListener {
    final SubtitleDialog dialog;

    SubtitleItemClickListener(SubtitleDialog subtitleDialog) {
        dialog = subtitleDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // Position 0 is the no-subtitle row, so it turns subtitles off; any other row shows the
        // file at that track's path.
        if(pos == 0) {
            SubtitleBusiness.getInstance().disableSubtitle();
        } else {
            SubtitleTrack track = (SubtitleTrack) dialog.adapter.getItem(pos);
            SubtitleBusiness.getInstance().showSubtitle(track.filePath);
        }
        // The dialog closes after either choice.
        dialog.dismiss();
    }
}
