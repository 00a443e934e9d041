package com.obdevo.tv.view.browse;

import android.text.TextUtils;

import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.FileOpener;
import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.business.gpk.GpkLoader;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;

import java.io.File;

/**
 * Runs after a file operation: closes the progress dialog first, then extracts a gpk file or opens
 * any other file.
 */
class OpenFileRunnable implements Runnable {
	
	final FileInteractionHub owner;

	
	OpenFileRunnable(FileInteractionHub owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismissProgressDialog();
		FileTaskManager fm = owner.getOperationManager();
		String destPath = fm.getDestPath();
		if (fm.isSucceeded() && !TextUtils.isEmpty(destPath)) {
			if (GpkLoader.isGpkFile(destPath)) {
				new ZipExtractor().open(new File(destPath), owner.view.getActivity(), false);
			} else {
				FileOpener.openFile(owner.view.getActivity(),
						FileHelper.getFileInfo(new File(destPath)),
						owner.resolveRelatedPath(destPath));
			}
		} else if (!fm.isPaused()) {
			// A task that did not succeed shows the error unless it was paused; a paused task or
			// one with no path shows nothing.
			ToastUtil.showToastResource(R.string.smb_open_error);
		}
	}

}
