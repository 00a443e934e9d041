/*
 * Hands whatever list it receives, unchecked and unfiltered, to updateFileList on the owning hub.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.ResultCallback;

import java.util.List;

class ListPageCallback implements ResultCallback<List> {
	final FileInteractionHub owner;


	ListPageCallback(FileInteractionHub owner) {
		this.owner = owner;
	}


	@Override
	public void onResult(List fileList) {
		owner.updateFileList(fileList);
	}
	
}
