package com.obdevo.tv.business.resdata;

import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.bean.cddata.ResSaveBean;

import java.util.List;

/**
 * Keeps the generic type List<ResSaveBean> for Gson, which erasure would otherwise drop.
 */
class ResListTypeToken extends TypeToken<List<ResSaveBean>> {
	final CdDataBusiness cdDataBusiness;

	ResListTypeToken(CdDataBusiness cdDataBusiness) {
		this.cdDataBusiness = cdDataBusiness;
	}
}
