package com.obdevo.tv.view;

import android.content.DialogInterface;

/**
 * 对话框关闭时准备播放（preparePlayback）
 */
class VideoDismissListener implements DialogInterface.OnDismissListener {

	final VideoPlayActivity activity;
	
	VideoDismissListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Calls preparePlayback on every dismiss, including the dismiss that follows a cancel.
		activity.preparePlayback();
	}
}
