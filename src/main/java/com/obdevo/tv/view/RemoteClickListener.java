package com.obdevo.tv.view;

import android.view.View;

/**
 * 点击事件监听器
 */
class RemoteClickListener implements View.OnClickListener {

    final RemoteActivity activity;

    RemoteClickListener(RemoteActivity act) {
          this.activity = act;
      }

    @Override
    public void onClick(View v) {
        // Each click only calls toggleServer on the activity.
        activity.toggleServer();
    }
}
