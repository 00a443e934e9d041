/*
 * Shows MoreActivity's infoTip when the Boolean result is true and hides it when false, using GONE
 * so the hidden tip takes no layout space.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.ResultCallback;

/**
 * 可见性监听器
 */
class MoreVisibilityListener implements ResultCallback<Boolean> {

    final MoreActivity activity;

    MoreVisibilityListener(MoreActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(Boolean result) {
        if (result) {
            activity.infoTip.setVisibility(View.VISIBLE);
        } else {
            activity.infoTip.setVisibility(View.GONE);
        }
    }
}
