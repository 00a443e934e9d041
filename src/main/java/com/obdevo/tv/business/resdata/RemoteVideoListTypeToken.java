package com.obdevo.tv.business.resdata;

import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.bean.cddata.VideoDataBean;

import java.util.List;

/**
 * Gson type for the remote video list parsed in requestVideoList.
 */
class RemoteVideoListTypeToken extends TypeToken<List<VideoDataBean>> {
	final VideoBusiness videoBusiness;

	RemoteVideoListTypeToken(VideoBusiness videoBusiness) {
		this.videoBusiness = videoBusiness;
	}
}
