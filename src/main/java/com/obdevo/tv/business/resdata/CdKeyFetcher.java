package com.obdevo.tv.business.resdata;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.appstore.AppStoreApi;

/**
 * Producer for fetchCdKeys. It returns the raw key data from the AppStoreApi passed in.
 */
class CdKeyFetcher implements TaskProducer {
	final CdKeyBusiness cdKeyBusiness;
	final AppStoreApi dataSource;

	CdKeyFetcher(CdKeyBusiness cdKeyBusiness, AppStoreApi dataSource) {
		this.cdKeyBusiness = cdKeyBusiness;
		this.dataSource = dataSource;
	}

	@Override
	public Object getItems() {
		return dataSource.fetchResKv();
	}
}
