/*
 * Handles the confirm button of the related-search dialog. It clears the whole RelateInfoBean
 * table, shows a success or failure toast based on the result, then closes the dialog.
 */
package com.obdevo.tv.business.related;

import android.view.View;

import com.obdevo.tv.bean.app.RelateInfoBean;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.view.dialog.ConfirmDialog;

class ClearRelatedClickListener implements View.OnClickListener {

    final RelatedManager owner;
    final ConfirmDialog dialog;

    ClearRelatedClickListener(RelatedManager owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (CommonDbHelper.getInstance().clearTable(RelateInfoBean.class)) {
            ToastUtil.showToastResource(R.string.related_clear_success);
        } else {
            ToastUtil.showToastResource(R.string.related_clear_failure);
        }

        // The dialog may be null or already closed, so it is checked before being dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
