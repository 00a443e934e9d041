package com.obdevo.tv.business.resdata;

import com.obdevo.tv.bean.cddata.VideoDataBean;
import com.obdevo.tv.business.TaskProducer;

import java.util.List;

class VideoFetcher implements TaskProducer {
	final VideoBusiness videoBusiness;

	VideoFetcher(VideoBusiness videoBusiness) {
		this.videoBusiness = videoBusiness;
	}

	@Override
	public Object getItems() {
		List<VideoDataBean> remoteList = videoBusiness.requestVideoList();
		// A null result leaves the current list and file untouched. On success the new list is set
		// before saveVideoList, which writes whatever list is current.
		if (remoteList != null) {
			videoBusiness.videoList = remoteList;
			videoBusiness.saveVideoList();
		}
		return null;
	}
}
