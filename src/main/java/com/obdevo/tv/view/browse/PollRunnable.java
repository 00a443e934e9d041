/*
 * Polls the hub's file task manager until it stops running, posting a progress-count update on
 * every pass, then clears the hub's refreshThread field.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.util.ErrorReporter;

class PollRunnable implements Runnable {
	final FileInteractionHub owner;

	
	PollRunnable(FileInteractionHub owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		FileTaskManager fom = owner.getOperationManager();
		while (fom.isRunning()) {
			try {
				// The 100 ms pause happens only while refreshThread is alive; otherwise passes
				// repeat without waiting.
				if (owner.refreshThread != null && owner.refreshThread.isAlive()) {
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
				ErrorReporter.reportIfEnabled(e);
			}
			GlobalApplication.post(new PollCallbackRunnable(this));
		}
		owner.refreshThread = null;
	}
	
}
