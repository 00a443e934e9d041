package com.obdevo.tv.business.resdata;

import com.obdevo.tv.bean.cddata.ResBean;
import com.obdevo.tv.business.ResultCallback;

import java.util.List;

class CdDataListCallback implements ResultCallback<List<ResBean>> {
	final CdDataBusiness cdDataBusiness;

	CdDataListCallback(CdDataBusiness cdDataBusiness) {
		this.cdDataBusiness = cdDataBusiness;
	}

	@Override
	public void onResult(List<ResBean> result) {
		// A null result keeps the current list. The lock is held across both calls, so getResUrl
		// never sees the list between them.
		if (result != null) {
			synchronized (cdDataBusiness.lock) {
				cdDataBusiness.updateResList(result);
				cdDataBusiness.checkExpiredResources();
			}
		}
	}
}
