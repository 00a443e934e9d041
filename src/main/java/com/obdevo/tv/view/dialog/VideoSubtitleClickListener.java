/*
 * Subtitle button handler that closes the menu first and then opens the subtitle dialog through
 * it.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class VideoSubtitleClickListener implements View.OnClickListener {
    final VideoMenu menu;

    VideoSubtitleClickListener(VideoMenu videoMenu) {
        menu = videoMenu;
    }

    @Override
    public void onClick(View v) {
        menu.hide();
        menu.showSubtitleDialog();
    }
}
