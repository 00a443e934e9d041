package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;

/**
 * 视图样式切换点击事件监听器
 */
class SettingViewModeClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingViewModeClickListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Switches between modes 0 and 1. Any stored value other than 0 becomes 0.
        AppSettings.setViewMode((AppSettings.getViewMode()==0)?1:0);
        // updateViewModeText runs before the toast reads viewModeText, so any text it sets shows in
        // the message.
        activity.updateViewModeText();
        // 弹出Toast提示
        ToastUtil.showToast(GlobalApplication.instance.getResources().getString(
                R.string.setting_view_mode_toast) + activity.viewModeText.getText());
    }
}
