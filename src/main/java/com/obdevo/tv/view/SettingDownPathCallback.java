/*
 * Receives the storage volumes offered for the download path. A non-empty list opens a new
 * DownPathDialog that lists them, while null or an empty list shows the path-error toast instead.
 */
package com.obdevo.tv.view;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.view.dialog.DownPathDialog;
import com.obdevo.tv.view.model.VolumeInfo;

import java.util.List;

/**
 * 下载路径回调接口
 */
class SettingDownPathCallback implements ResultCallback<List<VolumeInfo>> {

    final SettingActivity activity;

    SettingDownPathCallback(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(List<VolumeInfo> infos) {
        if (infos != null && infos.size() > 0) {
            // 显示选择框
            new DownPathDialog(activity).showPaths(infos);
        } else {
            ToastUtil.showToastResource(R.string.setting_def_down_path_error);
        }
    }
}
