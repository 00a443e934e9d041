package com.obdevo.tv.business.resdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.cddata.VideoDataBean;
import com.obdevo.tv.bean.weixin.WxIntentData;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.weixin.WeixinBusiness;
import com.obdevo.tv.business.appstore.AppStoreRequest;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.http.HttpTask;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 获取视频列表业务<br>
 * 
 *
 */
public class VideoBusiness extends AsyncTaskManager {
	/**
	 * Built eagerly; the constructor loads the saved list only if video is enabled at that moment.
	 */
	private static VideoBusiness instance = new VideoBusiness();

	List<VideoDataBean> videoList;
	private Object lock = new Object();

	private VideoBusiness() {
		loadVideoList();
	}

	public static VideoBusiness getInstance() {
		return instance;
	}

	/**
	 * Returns the shared list itself, which is null until a load or fetch succeeds.
	 */
	public List<VideoDataBean> getVideoList() {
		return videoList;
	}

	public void handleVideoBean(VideoDataBean videoData) {
		// Does nothing when video is off or the item has no data. Otherwise the data is parsed as
		// WxIntentData and shown only when PromotionManager.shouldShow agrees.
		if (AppConfig.videoEnabled) {
			String data = videoData.getData();
			if (!TextUtils.isEmpty(data)) {
				GsonBuilder builder = new GsonBuilder();
				Gson gson = builder.create();
				WxIntentData sendData = gson.fromJson(data,
						WxIntentData.class);
				boolean willShw = WeixinBusiness.getInstance().checkAndInstall(
						sendData.pack, sendData.packUrl,
						sendData.packName);
				if (willShw) {// 如果需要显示
					WeixinBusiness.getInstance().launchIntent(sendData);
				}
			}
		}
	}

	final void saveVideoList() {
		// Skipped when video is off. A null list is logged, not written, so the old file stays.
		if (AppConfig.videoEnabled) {
			try {
				synchronized (lock) {
					if (videoList == null) {
						Log.e("VideoBusiness", "数据为空,写失败");
					} else {
						FileOutputStream fileOutputStream = GlobalApplication.instance
								.openFileOutput("video_list",
										Context.MODE_PRIVATE);
						fileOutputStream.write((new Gson().toJson(videoList)).getBytes());
						fileOutputStream.close();
					}
				}
			} catch (Exception e) {
				ErrorReporter.reportIfEnabled(e);
			}
		}
	}

	private void loadVideoList() {
		// Depends on AppConfig.videoEnabled at construction. CdKeyBusiness.applyKeyFlags can
		// change that flag, so which singleton is built first matters.
		if (AppConfig.videoEnabled) {
			try {
				synchronized (lock) {
					FileInputStream fileInputStream = GlobalApplication.instance
							.openFileInput("video_list");
					InputStreamReader reader = new InputStreamReader(fileInputStream);
					try {
						videoList = new Gson().fromJson(reader,
								new LocalVideoListTypeToken(this).getType());
					} finally {
						reader.close();
					}
				}
			} catch (Exception e) {
				Log.e("VideoBusiness", "load " + e.getMessage());
			}
		}
	}

	public void fetchVideoList() {
		// No callback; VideoFetcher stores and saves the result.
		if (AppConfig.videoEnabled) {
			executeTask(new VideoFetcher(this),null, 1, true);
		}
	}

	final List<VideoDataBean> requestVideoList() {
		AppStoreRequest request = new AppStoreRequest();
		List<VideoDataBean> beans;
		try {
			CdDataBusiness cd = CdDataBusiness.getInstance();
			beans = null;
			// Returns null when no "res_video" URL is known yet or the request throws.
			String url = cd.getResUrl("res_video");
			if(TextUtils.isEmpty(url)){
			} else {
				HttpTask<AppStoreRequest, List<VideoDataBean>> task = new HttpTask<AppStoreRequest, List<VideoDataBean>>();
				beans = task.execute(url, request
						, new RemoteVideoListTypeToken(this).getType());
			}
		} catch (Exception e2) {
			ErrorReporter.reportIfEnabled(e2);
			beans = null;
		}
		return beans;
	}
}
