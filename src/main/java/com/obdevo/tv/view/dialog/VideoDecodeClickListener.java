/*
 * Decode button handler that switches the decode mode and then closes the menu.
 */
package com.obdevo.tv.view.dialog;

import android.view.View;

class VideoDecodeClickListener implements View.OnClickListener {
    final VideoMenu menu;

    VideoDecodeClickListener(VideoMenu menu_) {
        menu = menu_;
    }

    @Override
    public void onClick(View v) {
        menu.toggleDecode();
        menu.hide();
    }
}
