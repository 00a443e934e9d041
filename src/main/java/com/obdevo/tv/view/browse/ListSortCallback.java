/*
 * Relays the received list as it is to updateFileList on the owning hub, keeping no state of its
 * own.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.ResultCallback;

import java.util.List;

class ListSortCallback implements ResultCallback<List> {
	final FileInteractionHub owner;


	ListSortCallback(FileInteractionHub owner) {
		this.owner = owner;
	}


	@Override
	public void onResult(List fileList) {
		owner.updateFileList(fileList);
	}
	
}
