package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.umeng.UmengDef;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.view.model.CategoryType;

/**
 * 必备点击事件监听器
 */
class MainEssentialClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainEssentialClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.reportEvent("common", "Enter", UmengDef.Enter.EssentialHome.name());
        activity.openCategory(CategoryType.Essential);
    }
}
