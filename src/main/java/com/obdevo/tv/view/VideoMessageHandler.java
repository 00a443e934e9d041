/*
 * Handler tied to the given looper. Message 0, sent by the dialog listeners, starts the player,
 * and any other what value is ignored.
 */
package com.obdevo.tv.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class VideoMessageHandler extends Handler {
	final VideoPlayActivity activity;
	
	public VideoMessageHandler(VideoPlayActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.startPlayer();
			break;

		default:
			break;
		}
	}	
}
