package com.obdevo.tv.business.resdata;

import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.bean.cddata.OpenFileBean;

/**
 * Gson type for the remote response parsed in fetchOpenFileBean.
 */
class OpenFileTypeToken extends TypeToken<OpenFileBean> {
	final OpenFileBusiness openFileBusiness;

	OpenFileTypeToken(OpenFileBusiness openFileBusiness) {
		this.openFileBusiness = openFileBusiness;
	}
}
