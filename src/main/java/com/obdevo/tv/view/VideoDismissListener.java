package com.obdevo.tv.view;

import android.content.DialogInterface;

/**
 * 对话框关闭时释放唤醒锁
 */
class VideoDismissListener implements DialogInterface.OnDismissListener {

	final VideoPlayActivity activity;
	
	VideoDismissListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Releases the wake lock on every dismiss, including the dismiss that follows a cancel.
		activity.releaseWakeLock();
	}
}
