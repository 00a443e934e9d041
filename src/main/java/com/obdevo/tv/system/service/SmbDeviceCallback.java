/*
 * Receives the SMB device list found by the search that BackgroundService action 8 starts, and
 * posts it as a DeviceListEvent with code 1.
 */
package com.obdevo.tv.system.service;

import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.event.DeviceListEvent;
import com.obdevo.tv.business.event.EventPoster;

import java.util.List;

class SmbDeviceCallback implements ResultCallback<List<SmbDeviceBean>> {
	
	final BackgroundService service;
	SmbDeviceCallback(BackgroundService service) {
		super();
		this.service = service;
	}

	@Override
	public void onResult(List<SmbDeviceBean> result) {
		EventPoster.postObject(new DeviceListEvent(result, 1));
	}

}
