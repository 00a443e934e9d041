/*
 * Delivers each received list, including a null one, to the owning hub's updateFileList with no
 * further processing.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.ResultCallback;

import java.util.List;

class ListRefreshCallback implements ResultCallback<List> {
	final FileInteractionHub owner;

	
	ListRefreshCallback(FileInteractionHub owner) {
		this.owner = owner;
	}


	@Override
	public void onResult(List fileList) {
		owner.updateFileList(fileList);
	}
	
}
