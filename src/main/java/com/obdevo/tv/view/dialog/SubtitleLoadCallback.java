/*
 * Receives the subtitle search result, loads it into the adapter and scrolls the list to the
 * selected track.
 */
package com.obdevo.tv.view.dialog;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.video.SubtitleTrack;

import java.util.List;

class SubtitleLoadCallback implements ResultCallback {
    final SubtitleDialog dialog;

    SubtitleLoadCallback(SubtitleDialog subtitleDialog) {
        dialog = subtitleDialog;
    }

    @Override
    public void onResult(Object result) {
        // A null result leaves the current list as it is.
        if(result != null) {
            dialog.adapter.setItems((List<SubtitleTrack>)result);
            dialog.adapter.notifyDataSetChanged();
            // Only the first track marked selected is moved to; if none is marked, the list keeps
            // its position.
            for(int i=0; i<dialog.adapter.getCount(); i++) {
                SubtitleTrack track = (SubtitleTrack)dialog.adapter.getItem(i);
                if(track.selected) {
                    dialog.subtitleList.setSelection(i);
                    break;
                }
            }

        }
    }
}
