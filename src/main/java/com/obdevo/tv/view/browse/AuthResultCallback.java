/*
 * Turns a login outcome into the next step: null or false reports an authentication error, and
 * true refreshes the LAN listing.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.ResultCallback;

class AuthResultCallback implements ResultCallback<Boolean> {
	final AddConnectionCallback parent;


	AuthResultCallback(AddConnectionCallback parent) {
		this.parent = parent;
	}


	@Override
	public void onResult(Boolean authed) {
		if (authed == null || !authed)
			parent.owner.onAuthError();
		else
			parent.owner.refreshLan(false);
	}
	
}
