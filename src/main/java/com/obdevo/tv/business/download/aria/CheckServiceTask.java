/*
 * Health check run on the task queue. If RPC gives no version, it records an OFF analytics event,
 * clears serviceReady, requests a restart through startService and shows an error toast; otherwise
 * it records ON.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ToastUtil;

class CheckServiceTask implements TaskProducer {

    final AriaDownloadBusiness owner;

    CheckServiceTask(AriaDownloadBusiness owner) {
        this.owner = owner;
    }

    @Override
    public Object getItems() {

        if (!owner.isRpcReady()) {
            AnalyticsHelper.reportEvent("down", "aria", "OFF");
            owner.serviceReady = false;
            owner.startService();
            ToastUtil.showToastResource(R.string.aria_download_service_error);
        } else {
            AnalyticsHelper.reportEvent("down", "aria", "ON");
        }
        return null;
    }
}
