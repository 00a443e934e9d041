/*
 * Click handler that asks the hub to dismiss its info dialog; the clicked view itself is ignored.
 */
package com.obdevo.tv.view.browse;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final FileInteractionHub panel;

    DialogCancelClickListener(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void onClick(View v) {
        this.panel.dismissInfoDialog();
    }
}
