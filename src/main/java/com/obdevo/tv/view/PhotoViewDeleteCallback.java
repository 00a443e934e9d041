/*
 * Listener for the single-image delete started by PhotoViewDeleteClickListener: it does nothing on
 * start and shows the delete-success toast on finish.
 */
package com.obdevo.tv.view;

import com.obdevo.tv.business.fileop.OperationListener;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;

/**
 * 删除图片文件结果回调
 */
class PhotoViewDeleteCallback implements OperationListener {

    final PhotoViewDeleteClickListener delete;

    PhotoViewDeleteCallback(PhotoViewDeleteClickListener del) {
        this.delete = del;
    }

    @Override
    public void onStart() {
        // DO NOTHING
    }

    @Override
    public void onFinish() {
        ToastUtil.showToastResource(R.string.tip_delete_success);
    }
}
