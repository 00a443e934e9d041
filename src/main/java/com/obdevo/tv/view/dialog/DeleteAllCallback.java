/*
 * Callback passed along with the delete-completed request; it keeps the confirm listener that
 * issued the request.
 */
package com.obdevo.tv.view.dialog;

import com.obdevo.tv.business.ResultCallback;

class DeleteAllCallback implements ResultCallback {
    final DeleteAllConfirmListener parentListener;

    DeleteAllCallback(DeleteAllConfirmListener listener) {
        this.parentListener = listener;
    }
    
    @Override
	public void onResult(Object result) {
	}

}
