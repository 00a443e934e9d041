package com.obdevo.tv.business.resdata;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type that loadOpenFileBean uses to read the saved file.
 */
class OpenFileRawTypeToken extends TypeToken<com.baidu.cyberplayer.utils.T> {
	final OpenFileBusiness openFileBusiness;

	OpenFileRawTypeToken(OpenFileBusiness openFileBusiness) {
		this.openFileBusiness = openFileBusiness;
	}
}
