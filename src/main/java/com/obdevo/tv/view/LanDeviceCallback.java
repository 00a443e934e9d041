/*
 * Fills the LAN device list from a scan result and updates the scan state view to match.
 */
package com.obdevo.tv.view;

import java.util.List;

import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.business.ResultCallback;

class LanDeviceCallback implements ResultCallback<List<SmbDeviceBean>> {
    LanDeviceCallback(LanActivity lanactivity) {
        activity = lanactivity;
    }

    @Override
    public void onResult(List<SmbDeviceBean> list) {
        // A non-empty list replaces the adapter items and passes false to updateScanState. A null
        // or empty list keeps the old items and passes true.
        if (list != null && list.size() > 0) {
            activity.deviceAdapter.setItems(activity.buildDeviceItems(list));
            activity.deviceAdapter.notifyDataSetChanged();
            activity.updateScanState(false);
        } else {
            activity.updateScanState(true);
        }
    }

    final LanActivity activity;
}
