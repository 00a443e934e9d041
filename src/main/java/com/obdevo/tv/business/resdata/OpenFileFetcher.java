package com.obdevo.tv.business.resdata;

import android.text.TextUtils;
import android.util.Log;

import com.obdevo.tv.bean.cddata.OpenFileBean;
import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.appstore.AppStoreRequest;

/**
 * 打开类型业务
 */
class OpenFileFetcher implements TaskProducer {
	final OpenFileBusiness openFileBusiness;

	OpenFileFetcher(OpenFileBusiness openFileBusiness) {
		this.openFileBusiness = openFileBusiness;
	}

	@Override
	public Object getItems() {
		AppStoreRequest request = new AppStoreRequest();
		// The saved sid is sent as the user agent. Without a loaded bean the request goes out
		// without it.
		if (openFileBusiness.openFileBean != null) {
			request.setUserAgent(openFileBusiness.openFileBean.sid);
		}
		OpenFileBean rs = openFileBusiness.fetchOpenFileBean(request);
		// Only a response with a non-empty sid replaces the bean. The map rebuild and save follow,
		// so bean, map and file stay in step.
		if (rs != null && !TextUtils.isEmpty(rs.sid)) {
			openFileBusiness.openFileBean = rs;
			openFileBusiness.buildFileTypeMap();
			openFileBusiness.saveOpenFileBean();
			Log.e(OpenFileBusiness.class.getSimpleName(), "已更新打开文件信息");
		}
		// All work is done here; fetchOpenFileInfo passes no callback.
		return null;
	}

}
