/*
 * On click, asks RelatedManager to open the helper, swaps the main screen's controls, and then
 * reports an "Enter" analytics event.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.related.RelatedManager;
import com.obdevo.tv.umeng.UmengDef;
import com.obdevo.tv.util.AnalyticsHelper;

/**
 * 悟空主页点击事件监听器
 */
class MainHomeClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainHomeClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        RelatedManager.getInstance().openWukongHelper();
        // The telecontroller button is hidden and updateTip is shown and focused before
        // updateFocusChain, so that call runs with the new visibility and focus already set.
        activity.telecontrollerButton.setVisibility(View.GONE);
        activity.updateTip.setVisibility(View.VISIBLE);
        activity.updateTip.requestFocus();
        activity.updateFocusChain();
        AnalyticsHelper.reportEvent("common", "Enter", UmengDef.Enter.WUKongHome.name());
    }
}
