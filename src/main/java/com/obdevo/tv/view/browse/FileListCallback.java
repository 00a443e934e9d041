/*
 * Passes each file list it receives, null included, straight to the owning hub's updateFileList.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.ResultCallback;

import java.util.List;

class FileListCallback implements ResultCallback<List> {
	final FileInteractionHub owner;


	FileListCallback(FileInteractionHub owner) {
		this.owner = owner;
	}


	@Override
	public void onResult(List files) {
		owner.updateFileList(files);
	}
	
}
