package com.obdevo.tv.business.resdata;

import com.obdevo.tv.bean.cddata.CdKeyBean;
import com.obdevo.tv.business.ResultCallback;

class CdKeyCallback implements ResultCallback<CdKeyBean> {
	final CdKeyBusiness cdKeyBusiness;

	CdKeyCallback(CdKeyBusiness cdKeyBusiness) {
		this.cdKeyBusiness = cdKeyBusiness;
	}

	@Override
	public void onResult(CdKeyBean result) {
		// A null result keeps the current keys. Replace, apply, then save, all under the lock, so
		// the file matches the applied flags.
		if (result != null) {
			synchronized (cdKeyBusiness.lock) {
				cdKeyBusiness.cdKeyBean = result;
				cdKeyBusiness.applyKeyFlags();
				cdKeyBusiness.saveCdKeys();
			}
		}
	}
}
