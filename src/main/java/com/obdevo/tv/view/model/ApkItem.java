/*
 * Tile model for one app: name, icon, poster, download URL, install or download state, and
 * progress. setAppInfo copies the package name and poster from an AppInfoBean. It then sets the
 * state in priority order: installed first, then downloaded, then downloading, which also takes
 * its progress from AppManager.
 */
package com.obdevo.tv.view.model;

import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.download.DownloadManager;

public class ApkItem {

	public String name;
	public ItemState state = ItemState.Normal;
	public String iconUrl;
	public String downloadUrl;
	public String packageName;
	public String posterUrl;
	public int progress;
	
	public ApkItem(String name, String iconUrl, String downloadUrl, String posterUrl){
		
		this.name = name;
		this.iconUrl = iconUrl;
		this.downloadUrl = downloadUrl;
		this.posterUrl = posterUrl;
	}
	
	public void setAppInfo(AppInfoBean app){
		this.packageName = app.getPackageName();
		this.posterUrl = app.getPoster();
		// If no case matches, state keeps its previous value instead of resetting to Normal. The
		// download checks use the bean's URL, not the downloadUrl field.
		if(PackageBusiness.getInstance().isInstalled(app.getPackageName())){
			this.state = ItemState.Installed;
		}else if(DownloadManager.getInstance().isDownloaded(app.getDownloadUrl())){
			this.state = ItemState.Downloaded;
		}else if(DownloadManager.getInstance().isDownloading(app.getDownloadUrl())){
			this.state = ItemState.Downloading;
			this.progress = AppManager.getInstance().getTaskProgress(app.getDownloadUrl());
		}
		
	}
}
