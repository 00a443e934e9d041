/*
 * Builds and launches Android intents described by WxIntentData, and checks whether an app package
 * is installed, starting its install or download when it is not. One shared instance is exposed
 * through getInstance, and the constructor hands each instance to EventPoster. launchIntent maps
 * each optional field onto the Intent, using defaults when a field is empty, then starts it from
 * the application context. checkAndInstall asks the package, download and app managers in turn.
 */
package com.obdevo.tv.business.weixin;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.weixin.WxExtraInfo;
import com.obdevo.tv.bean.weixin.WxIntentData;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.category.FileOpener;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.SilentDownloadManager;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.util.ErrorReporter;

public class WeixinBusiness extends AsyncTaskManager {
	private static final WeixinBusiness INSTANCE = new WeixinBusiness();
	
	public static WeixinBusiness getInstance() {
		return INSTANCE;
	}
	
	public WeixinBusiness() {
		EventPoster.postObject(this);
	}
	
	/**
	 * Returns false only when intentData is null. Otherwise it returns true, even when
	 * startActivity throws, because that exception is reported and swallowed. An extra whose value
	 * fails to parse as a number throws out of the method instead.
	 */
	public boolean launchIntent(WxIntentData intentData) {
		boolean result = false;
		if(intentData == null) {
			return result;
		}
		
		Intent intent = new Intent();
		// action
		if(TextUtils.isEmpty(intentData.action)) {
			intent.setAction(Intent.ACTION_MAIN);
		}
		else {
			intent.setAction(intentData.action);
		}

		// component
		if(!TextUtils.isEmpty(intentData.pack) && !TextUtils.isEmpty(intentData.act)) {
			intent.setComponent(new ComponentName(intentData.pack, intentData.act));
		}

		// flag
		if(intentData.flag == 0) {
			// setFlags replaces all flags, so a nonzero caller value gets NEW_TASK only if it
			// already holds it. The grant read and write URI permission bits are always cleared
			// from that value. Example: flag 0 yields just FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		else {
			intent.setFlags(intentData.flag
					& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
		}
		
		// data
		if(!TextUtils.isEmpty(intentData.data)) {
			intent.setData(Uri.parse(intentData.data));
		}
		
		// mimetype
		if(!TextUtils.isEmpty(intentData.type)) {
			intent.setType(intentData.type);
		}
		
		// extras, other types are ignored
		for(WxExtraInfo extraInfo : intentData.values) {
			// The value string is parsed per type code. "42" with type 0 becomes an int extra 42,
			// and with type 2 a long 42L. Codes outside 0 to 4 add nothing.
			if(extraInfo.type == 1) {
				// String for extra
				intent.putExtra(extraInfo.name, extraInfo.value);
			}
			else if(extraInfo.type == 2) {
				// Long for extra
				intent.putExtra(extraInfo.name, Long.parseLong(extraInfo.value));
			}
			else if(extraInfo.type == 3) {
				// Double for extra
				intent.putExtra(extraInfo.name, Double.parseDouble(extraInfo.value));
			}
			else if(extraInfo.type == 4) {
				// Float for extra
				intent.putExtra(extraInfo.name, Float.parseFloat(extraInfo.value));
			}
			else if(extraInfo.type == 0) {
				// Integer for extra
				intent.putExtra(extraInfo.name, Integer.parseInt(extraInfo.value));
			}
		}
		
		// launch
		try {
			GlobalApplication.instance.startActivity(intent);
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
		result = true;
		return result;
	}

	/**
	 * Returns true only when packageName is non-empty and installed. Otherwise it returns false.
	 * For a package that is not installed, a finished download of downloadUrl is opened for
	 * install through its task path, or else a silent download to savePath is queued.
	 */
	public boolean checkAndInstall(String packageName, String downloadUrl, String savePath) {
		boolean result = true;
		if(TextUtils.isEmpty(packageName)) {
			result = false;
			Log.e("WeiXinBusiness", "checkInstall packageName is null");
		}
		else {
			// not installed: install the downloaded apk, or start downloading it
			if(!PackageBusiness.getInstance().isInstalled(packageName)) {
				String filePath = null;
				if(DownloadManager.getInstance().isDownloaded(downloadUrl)) {
					filePath = AppManager.getInstance().getTaskPath(downloadUrl);
					
					FileOpener.installApk(filePath);
				}
				else {
					SilentDownloadManager.getInstance().enqueue(downloadUrl, savePath);
				}
				result = false;
			}
			else {
				result = true;
			}
		}
		return result;
	}
}
