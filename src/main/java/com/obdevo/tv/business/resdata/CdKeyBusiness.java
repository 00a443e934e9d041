package com.obdevo.tv.business.resdata;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.cddata.CdKeyBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.appstore.AppStoreApi;
import com.obdevo.tv.util.ErrorReporter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class CdKeyBusiness extends AsyncTaskManager{
	/**
	 * Built eagerly; the constructor loads the saved keys and applies their flags.
	 */
	private static CdKeyBusiness instance = new CdKeyBusiness();
	
	/**
	 * Starts empty, so getUrl returns defaults before any load or fetch.
	 */
	CdKeyBean cdKeyBean = new CdKeyBean();
	Object lock = new Object();
	
	private CdKeyBusiness(){
		loadCdKeys();
	}
	public static CdKeyBusiness getInstance(){
		return instance;
	}
	
	public void fetchCdKeys(){
		final AppStoreApi dataSource = new AppStoreApi();
		executeTask(new CdKeyFetcher(this, dataSource),new CdKeyCallback(this), 1, true);
	}
	
	/**
	 * Called with the lock held by CdKeyCallback; this overwrites the private file "res_kv".
	 */
	final void saveCdKeys() {
		try {
			FileOutputStream fileOutputStream = GlobalApplication.instance
					.openFileOutput("res_kv",Context.MODE_PRIVATE);
			fileOutputStream.write((new Gson().toJson(cdKeyBean)).getBytes());
			fileOutputStream.close();
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	private void loadCdKeys(){
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = GlobalApplication.instance.openFileInput("res_kv");
			cdKeyBean = new Gson().fromJson(new InputStreamReader(fileInputStream), CdKeyBean.class);
			// Runs only when the saved file was read; otherwise AppConfig is left untouched here.
			applyKeyFlags();
		} catch (Exception e) {
		} finally {
			org.apache.commons.io.IOUtils.closeQuietly(fileInputStream);
		}
	}
	/**
	 * AppConfig is reset first. After that, key data can only turn a flag off and never on:
	 * isWeixin false clears weixinEnabled even if init set it.
	 */
	final void applyKeyFlags(){
		AppConfig.init();
		AppConfig.weixinEnabled = cdKeyBean.isWeixin && AppConfig.weixinEnabled;
		AppConfig.resEssEnabled = cdKeyBean.isResEss && AppConfig.resEssEnabled;
		AppConfig.videoEnabled = cdKeyBean.isResVideo && AppConfig.videoEnabled;
	}
	
	/**
	 * 根据key值获取url，未找到时返回默认url
	 */
	public String getUrl(String key,String defalutUrl){
		String url = defalutUrl;
		// The first pair with a matching key wins. A null or empty key, or no match, returns
		// defalutUrl.
		if (cdKeyBean != null && cdKeyBean.urls != null && !TextUtils.isEmpty(key)) {
			for (CdKeyBean.KeyValuePair pair : cdKeyBean.urls) {
				if (key.equals(pair.key)) {
					url = pair.value;
					break;
				}
			}
		}
		return url;
	}
}
