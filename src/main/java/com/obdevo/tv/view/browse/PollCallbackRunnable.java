/*
 * Posted by PollRunnable to call updateProgressCount on the hub the poller belongs to.
 */
package com.obdevo.tv.view.browse;

class PollCallbackRunnable implements Runnable {
	final PollRunnable parent;


	PollCallbackRunnable(PollRunnable parent) {
		this.parent = parent;
	}


	@Override
	public void run() {
		parent.owner.updateProgressCount();
	}
	
}
