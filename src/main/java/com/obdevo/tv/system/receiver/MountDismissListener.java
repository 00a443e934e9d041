/*
 * Clears MountReceiver's shared static dialog reference once that dialog is dismissed, so later
 * checks find none.
 */
package com.obdevo.tv.system.receiver;

import android.content.DialogInterface;

class MountDismissListener implements DialogInterface.OnDismissListener {
	final MountReceiver mountReceiver;

	MountDismissListener(MountReceiver receiver) {
		super();
		mountReceiver = receiver;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		MountReceiver.dialog = null;
	}
}
