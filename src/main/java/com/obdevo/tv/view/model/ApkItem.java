package com.obdevo.tv.view.model;

import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.download.DownloadManager;

public class ApkItem {

	public String name;
	public ItemState state = ItemState.Normal;
	public String summary;
	public String extra;
	public String packageName;
	public String poster;
	public int progress;
	
	public ApkItem(String name, String summary, String extra, String poster){
		
		this.name = name;
		this.summary = summary;
		this.extra = extra;
		this.poster = poster;
	}
	
	/**
	 * Checks in order: installed, downloaded, downloading. If none match, the earlier state is
	 * kept, and progress only changes while downloading.
	 */
	public void bindApp(AppInfoBean app){
		this.packageName = app.getPackageName();
		// The app's poster replaces the one given to the constructor.
		this.poster = app.getPoster();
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
