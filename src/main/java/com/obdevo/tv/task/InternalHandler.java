package com.obdevo.tv.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers results (message 1) and progress (message 2) of background tasks on the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class InternalHandler extends Handler {

	InternalHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		AsyncTaskResult result = (AsyncTaskResult) msg.obj;
		switch (msg.what) {
		case 1:
			result.task.finish(result.data[0]);
			break;
		case 2:
			result.task.onProgressUpdate(result.data);
			break;
		}
	}
}
