package com.obdevo.tv.business.resdata;

import com.obdevo.tv.business.TaskProducer;

/**
 * Producer for fetchResList; it returns the raw remote resource list for CdDataListCallback.
 */
class CdDataFetcher implements TaskProducer {
	final CdDataBusiness cdDataBusiness;

	CdDataFetcher(CdDataBusiness cdDataBusiness) {
		this.cdDataBusiness = cdDataBusiness;
	}

	@Override
	public Object getItems() {
		return cdDataBusiness.dataSource.fetchResList();
	}
}
