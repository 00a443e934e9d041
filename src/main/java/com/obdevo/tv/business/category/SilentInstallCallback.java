/*
 * Handles the outcome of a silent APK install: it reports the result code to analytics and falls
 * back to the normal installer.
 */
package com.obdevo.tv.business.category;

import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ToastUtil;

final class SilentInstallCallback implements ResultCallback<Integer> {
    final String path;
    SilentInstallCallback(String path) {
        this.path = path;
    }
    @Override
    public void onResult(Integer result) {
        AnalyticsHelper.reportEvent("install", "apk_silent_ret", String.valueOf(result));
        // Only 1 counts as success; any other code shows an error toast and opens the normal
        // install for the same path.
        if(!result.equals(1)) {
            ToastUtil.showToastResource(R.string.tip_install_silent_error);
            PackageBusiness.getInstance().launchApp(path);
        }
    }

}
