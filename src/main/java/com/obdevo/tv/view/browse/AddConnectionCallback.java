/*
 * Handles the file list returned by an SMB connection attempt. A null result is passed on to
 * updateFileList. An authentication error either starts a login through SmbConnector or reports
 * the error to the hub. Any other status shows the files, with a toast first when the host could
 * not be reached.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.ConnectStatus;
import com.obdevo.tv.business.smb.FileListResult;
import com.obdevo.tv.business.smb.SmbConnector;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;

class AddConnectionCallback implements ResultCallback<FileListResult> {
	final FileInteractionHub owner;
	final boolean reconnect;


	AddConnectionCallback(FileInteractionHub owner, boolean reconnect) {
		this.owner = owner;
		this.reconnect = reconnect;
	}


	@Override
	public void onResult(FileListResult result) {
		if (result == null) {
			owner.updateFileList(null);
		} else {
			if (result.status == ConnectStatus.AuthError) {// 认证失败
				// With reconnect set, the login outcome goes to AuthResultCallback, which
				// refreshes the LAN listing on success.
				if (reconnect) {
					new SmbConnector(owner.view.getActivity()).login(
							AuthProbe.getIp(owner.currentPath),
							new AuthResultCallback(this));
				} else
					owner.onAuthError();
			} else {
				if (result.status == ConnectStatus.CannotConnect)
					ToastUtil.showToastResource(R.string.smb_add_dialog_con_error);
				owner.updateFileList(result.files);
			}
		}
	}
	
}
