package com.obdevo.tv.business.download;

/**
 * 下载任务的信息
 */
public interface DownloadTaskInfo {
	/**
	 * 取得进展
	 */
	public int getProgress();
	
	/**
	 * 取得文件路径
	 */
	public String getFilePath();
	
	/**
	 * url
	 */
	public String getUrl();
	
	/**
	 * 当前状态
	 */
	public DownloadState getState();
}
