package com.obdevo.tv.business.resdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.cddata.ResBean;
import com.obdevo.tv.bean.cddata.ResSaveBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.appstore.AppStoreApi;
import com.obdevo.tv.business.splash.SplashManager;
import com.obdevo.tv.util.ErrorReporter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源列表管理<br>
 * 
 * 启动时读取本地保存的资源列表<br>
 * 获取到新的资源列表后替换旧的列表，并请求已超过更新周期的资源<br>
 */
public class CdDataBusiness extends AsyncTaskManager {
	/**
	 * 资源列表相关
	 */
	private List<ResSaveBean> resList;

	/**
	 * Built when the class loads; the constructor reads the saved list from the private file
	 * "resList", so the first getInstance() does file I/O.
	 */
	private static CdDataBusiness instance = new CdDataBusiness();

	AppStoreApi dataSource = new AppStoreApi();

	/**
	 * 更新资源列表操作<br>
	 * 保留同名资源的上次请求时间<br>
	 * 
	 */
	void updateResList(List<ResBean> netResList) {
		// A null input leaves the current list and file untouched.
		if (netResList == null) {
			return;
		}
		try {
			List<ResSaveBean> localResBeans = new ArrayList<ResSaveBean>();
			for (ResBean information : netResList) {
				// Entries with a period under 300 seconds are dropped, as are entries missing a
				// name or URL. resTime is in seconds, as checkExpiredResources compares it.
				if (information.resTime < 300) {
					Log.e("CdDataBusiness",
							"更新周期太短 : " + information.resName);
					continue;
				}
				if (TextUtils.isEmpty(information.resName)
						|| TextUtils.isEmpty(information.resUrl)) {
					Log.e("CdDataBusiness", "资源信息不能为空");
					continue;
				}
				// toSaveBean reads resList, so the old list must still be in place here to carry
				// over request times.
				localResBeans.add(toSaveBean(information));
			}
			// The list is replaced whole: names missing from the new list are forgotten. If every
			// entry is filtered out, an empty list is still set and saved.
			resList = localResBeans;
			saveResList();
		} catch (Exception e1) {
			ErrorReporter.reportIfEnabled(e1);
		}
	}

	/**
	 * 请求超过更新周期的资源，并保存请求时间
	 */
	public void checkExpiredResources() {
		synchronized (lock) {
			boolean hasChanged = false;
			if (resList == null) {
				return;
			}
			for (ResSaveBean resSaveBean : resList) {
				long currentTime = System.currentTimeMillis();
				// Elapsed seconds are compared with resTime. Example: resTime 3600 with the last
				// request 3,601,000 ms ago gives 3601 > 3600, so the resource is requested. A new
				// entry with time 0 is due at once unless resTime exceeds the epoch seconds.
				if (Math.abs(currentTime - resSaveBean.lastRequestTime)/1000 > resSaveBean.resTime) {
					requestResource(resSaveBean);
					hasChanged = true;
				}
			}
			if (hasChanged) {
				// Saved only when something was requested, so the new request times survive a
				// restart.
				saveResList();
			}
		}
	}

	private CdDataBusiness() {
		loadResList();
	}

	public static CdDataBusiness getInstance() {
		return instance;
	}

	/**
	 * On success the callback replaces the list and then requests whatever is due.
	 */
	public void fetchResList() {
		executeTask(new CdDataFetcher(this), new CdDataListCallback(this), 1,
				true);
	}

	/**
	 * Guards resList reads and the expiry pass. CdDataListCallback holds it across the update and
	 * the check.
	 */
	Object lock = new Object();

	/**
	 * 通过资源名称获取url<br>
	 * 
	 * @param name
	 *            资源名称
	 * 
	 */
	public String getResUrl(String name) {
		// Returns the first entry with this name, or null when there is no list or no match.
		synchronized (lock) {
			if (resList != null) {
				for (ResSaveBean resSaveBean : resList) {
					if (resSaveBean.resName.equals(name)) {
						return resSaveBean.resUrl;
					}
				}
			}
			return null;
		}

	}

	private void requestResource(ResSaveBean resInformation) {
		try {
			Log.e("CdDataBusiness",
					"请求资源" + resInformation.resName + ":" + resInformation.resUrl);
			// Stamped before dispatch, so a fetch that throws still waits a full period before it
			// is retried.
			resInformation.lastRequestTime = System.currentTimeMillis();
			// Names not listed here only get their time stamped; nothing is fetched.
			switch (resInformation.resName) {
			case "res_video":
				VideoBusiness.getInstance().fetchVideoList();
				break;
			case "res_apk":
				AppManager.getInstance().refreshApps();
				break;
			case "res_kv":
				CdKeyBusiness.getInstance().fetchCdKeys();
				break;
			case "res_splash":
				SplashManager.getInstance().fetchSplash();
				break;
			case "res_open_file":
				OpenFileBusiness.getInstance().fetchOpenFileInfo();
				break;
			}
		} catch (Exception e) {
			ErrorReporter.reportError(e);
		}

	}

	/**
	 * MODE_PRIVATE replaces the earlier content of "resList".
	 */
	private void saveResList() {
		try {
			FileOutputStream fileOutputStream = GlobalApplication.instance
					.openFileOutput("resList", Context.MODE_PRIVATE);
			fileOutputStream.write((new Gson().toJson(resList)).getBytes());
			fileOutputStream.close();
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

	/**
	 * 转换为本地资源数据
	 */
	private ResSaveBean toSaveBean(ResBean bean) {
		ResSaveBean saveBean = new ResSaveBean();
		saveBean.resName = bean.resName;
		saveBean.resUrl = bean.resUrl;
		saveBean.resTime = bean.resTime;
		// A known name keeps its last request time. A new name gets 0, so it is due at the next
		// check.
		saveBean.lastRequestTime = getLastRequestTime(bean.resName);
		return saveBean;
	}

	private long getLastRequestTime(String name) {
		if (resList != null) {
			for (ResSaveBean resSaveBean : resList) {
				if (resSaveBean.resName.equals(name)) {
					return resSaveBean.lastRequestTime;
				}
			}
		}
		return 0;
	}

	/**
	 * If the file is absent or unreadable, resList stays null and getResUrl returns null until a
	 * list is fetched.
	 */
	private void loadResList() {
		try {
			FileInputStream fileInputStream = GlobalApplication.instance
					.openFileInput("resList");
			InputStreamReader reader = new InputStreamReader(fileInputStream);
			try {
				resList = new Gson().fromJson(reader,
						new ResListTypeToken(this).getType());
			} finally {
				reader.close();
			}
		} catch (Exception e) {
		}
	}
}
