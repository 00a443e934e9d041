package com.obdevo.tv.business.resdata;

import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.bean.cddata.VideoDataBean;

import java.util.List;

/**
 * Gson type for reading the saved "video_list" file.
 */
class LocalVideoListTypeToken extends TypeToken<List<VideoDataBean>> {
	final VideoBusiness videoBusiness;

	LocalVideoListTypeToken(VideoBusiness videoBusiness) {
		this.videoBusiness = videoBusiness;
	}
}
