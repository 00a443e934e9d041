/*
 * Responds to the loaded SMB device list by sending start-service intents to BackgroundService,
 * each with an "action" extra. A non-empty list first sends action 12. Action 8 is sent on every
 * call, even for a null or empty list. Each startService call has its own try block, so if the
 * first one fails the second is still sent.
 */
package com.obdevo.tv.view;

import android.content.Intent;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.ErrorReporter;

import java.util.List;

/**
 * SMB设备加载完成回调
 */
class StartupSmbCallback implements ResultCallback<List<SmbDeviceBean>> {

    final StartupActivity activity;

    StartupSmbCallback(StartupActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(List<SmbDeviceBean> list) {
        if (list != null && list.size() > 0) {
            // 有SMB设备时通知后台服务
            try {
                Intent intent = new Intent(GlobalApplication.instance, BackgroundService.class);
                intent.putExtra("action", 12);
                GlobalApplication.instance.startService(intent);
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
            }
        }
        try {
            Intent intent = new Intent(GlobalApplication.instance, BackgroundService.class);
            intent.putExtra("action", 8);
            GlobalApplication.instance.startService(intent);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }
}
