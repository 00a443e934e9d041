package com.obdevo.tv.business.resdata;

import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.bean.cddata.OpenFileBean;

/**
 * Gson type that loadOpenFileBean uses to read the saved file.
 */
class OpenFileRawTypeToken extends TypeToken<OpenFileBean> {
	final OpenFileBusiness openFileBusiness;

	OpenFileRawTypeToken(OpenFileBusiness openFileBusiness) {
		this.openFileBusiness = openFileBusiness;
	}
}
