/*
 * Drives one download for one DownloadBean. start writes to a temporary file named after the
 * target plus _tmp and passes this object as the callback for onStart, onProgress and onSuccess or
 * onFailure. Success renames the file, saves the bean and posts a success DownloadEvent. Failure
 * deletes the record and the temporary file and posts a failure event. The request field doubles
 * as a marker: reset clears it, so a failure that arrives afterwards is only logged.
 */
package com.obdevo.tv.business.download;

import android.content.Intent;

import com.j256.ormlite.dao.Dao;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.down.DownloadBean;
import com.obdevo.tv.business.event.DownloadEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.util.http.HttpClientWrapper;
import com.obdevo.tv.util.http.client.DownloadHandler;
import com.obdevo.tv.util.http.client.DownloadResult;
import com.obdevo.tv.util.http.client.support.DownloadCallback;

import java.io.File;
import java.sql.SQLException;

import com.obdevo.tv.util.FileUtils;

import org.apache.http.HttpException;

/**
 * 下载任务
 */
public class DownloadTask extends DownloadCallback<File> implements DownloadTaskInfo {
	/**
	 * 下载助手
	 */
	private static HttpClientWrapper downloader = new HttpClientWrapper();
	
	/**
	 * 下载状况
	 */
	private DownloadBean bean;

	/**
	 * 下载进度
	 */
	private int progress = 0;
	
	/**
	 * 下载请求
	 */
	private DownloadHandler<File> request;
		
	/**
	 * 通过数据库对象，构造一个下载任务
	 * 
	 * @param bean 下载状态
	 */
	public DownloadTask(DownloadBean bean) {
		// A null bean leaves the task without state. Otherwise progress starts from the bytes
		// already in the file at getTempPath.
		if (bean != null) {
			this.bean = bean;
			File file = new File(getTempPath());
			long received = file.exists() ? file.length() : 0;
			updateProgress(bean.getTotalSize(), received);
		}
	}

	/**
	 * 保存下载状态
	 */
	private void saveBean() {
		try {
			Dao<DownloadBean, String> dao = CommonDbHelper.getInstance().getDao(
					DownloadBean.class);
			dao.createOrUpdate(bean);
		} catch (Exception ex) {
			ErrorReporter.reportIfEnabled(ex);
		}
	}
	
	/**
	 * 取得进展
	 */
	@Override
	public int getProgress() {
		return this.progress;
	}
	
	/**
	 * 取得文件路径
	 */
	@Override
	public String getFilePath() {
		return (bean == null) ? "" : bean.getFilePath();
	}
	
	/**
	 * url
	 */
	@Override
	public String getUrl() {
		return (bean == null) ? "" : bean.getUrl();
	}	
	
	/**
	 * 更新进度
	 */
	private void updateProgress(long totalBytes, long receivedBytes) {
		// A zero total keeps the previous value. Example: total 2000 and received 500 give 500 /
		// 20.0 = 25, truncated to an int.
		if (totalBytes != 0) {
			// 进度计算只精确到1%
			this.progress = (int) (receivedBytes / (totalBytes / 100.0));
		}
	}
			
	/**
	 * 取得下载状态
	 */
	@Override
	public DownloadState getState() {
		// Negative stored values map to Unknown; the others index DownloadState.values() by
		// ordinal.
		return bean.getState() < 0 ? DownloadState.Unknown : DownloadState.values()[bean.getState()];
	}

	/**
	 * 下载完毕处理
	 */
	@Override
	public void onSuccess(DownloadResult<File> result) {
		// 重命名下载文件
		boolean res = renameTempFile();
		
		if (!res) {
			handleFailure();
			logError("RENAME_FAIL");
		} else {
			// Success is set only after the rename, because getTempPath switches to the final path
			// once the state is Success; set earlier, it would name the wrong file.
			bean.setState(DownloadState.Success.ordinal());
			request = null;
			saveBean();
			
			logResult("SUCCESS");
			
			// 下载成功
			EventPoster.postEvent(new DownloadEvent(bean.getUrl(), this, true));
		}
	}
	
	/**
	 * 重命名下载文件
	 * 
	 * @return 是否成功
	 */
	private boolean renameTempFile() {
		try {
			File file = new File(getTempPath());
			if (file.exists()) {
				File newFile = new File(bean.getFilePath());
				// An existing target is deleted first, since File.renameTo may fail when the
				// destination exists.
				if (newFile.exists()) {
					newFile.delete();
				}
				// After a rename, the path and its folders are chmodded and BackgroundService gets
				// action 4; a missing temp file, failed rename or exception gives false.
				if (file.renameTo(newFile)) {
					// 设置目录的写权限
					DownloadManager.getInstance().grantDirPermission(newFile.getPath());
					
					// 通知启动app扫描
					Intent intent = new Intent(GlobalApplication.context,
							BackgroundService.class);
					intent.putExtra("action", 4);
					intent.putExtra(
							"scan_path",
							newFile.getPath());
					GlobalApplication.context.startService(intent);
					return true;
				} 
			}
		} catch(Exception ex) {
			ErrorReporter.reportIfEnabled(ex);
		}
		
		return false;
	}

	/**
	 * 被放弃了下载
	 */
	@Override
	public void onCancel() {
		logResult("CANCEL");
	}

	/**
	 * 下载出错
	 */
	@Override
	public void onFailure(HttpException e, String strMsg) {
		// A null request means reset already ran, from a manual stop or the space check in
		// onProgress, so nothing is deleted and no event is posted.
		if (request == null) {
			// 已经被手工停止了(reset)
			logError("CANCEL_FAIL");
		} else {
			handleFailure();
			
			ToastUtil.showToastResource(R.string.tip_download_error);
			logError("OTHERS");
			AnalyticsHelper.reportError(strMsg);
		}
	}

	/**
	 * 处理下载失败的情况
	 */
	private void handleFailure() {
		// 下载失败了。
		request = null;
		// Setting Fail before deleteTask makes getTempPath name the _tmp file, never the finished
		// target.
		bean.setState(DownloadState.Fail.ordinal());
		logResult("FAIL");
		
		// 删除文件
		try {
			deleteTask(true);
		} catch (Exception ex) {
			ErrorReporter.reportIfEnabled(ex);
		}
		
		// 下载失败
		EventPoster.postEvent(new DownloadEvent(bean.getUrl(), this, false));		
	}

	/**
	 * 下载开始
	 */
	@Override
	public void onStart() {
		bean.setState(DownloadState.Running.ordinal());
	}

	/**
	 * 设置下载进度
	 */
	@Override
	public void onProgress(long totalBytes, long receivedBytes, boolean isChunked) {
		// The check runs only when the reported total differs from the stored one. It needs at
		// least 1 MiB left after the whole file; e.g. a 50 MiB file with 50.5 MiB free leaves 0.5
		// MiB, so reset stops the download.
		if (bean.getTotalSize() != totalBytes) {
			bean.setTotalSize(totalBytes);
			File file = new File(getTempPath());
			// 预留的空间大小
			long reservedSpace = file.getFreeSpace() - totalBytes;
			// 至少剩下1M的文件空间才允许下载
			long redundancy = 1024 * 1024;
			if (reservedSpace < redundancy) {			
				// 没有足够的空间了
				logError("SPACE_FAIL");
				ToastUtil.showToastResource(R.string.tip_download_space_error);
				// 停止下载
				reset();
				return;
			}
		}
	
		updateProgress(totalBytes, receivedBytes);
	}

	/**
	 * 正式开始下载
	 */
	public synchronized void start() {
		// Pending is set and any old request is dropped before the folder check, so a folder
		// failure goes through handleFailure.
		bean.setState(DownloadState.Pending.ordinal());
		request = null;
		
		// 检查文件夹存在
		File parent = new File(getTempPath()).getParentFile();
		if (!parent.exists() && !parent.mkdirs()) {
			handleFailure();
			
			ToastUtil.showToastResource(R.string.tip_download_path_error);
			logError("PATH_INVALID");
			AnalyticsHelper.reportError("down path error : " + parent.getPath());
			return;
		}
		
		if (AppConfig.debug) {
			// The client is static, so this user agent also applies to every later task.
			downloader.setUserAgent("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_8; en-us) AppleWebKit/534.50 (KHTML, like Gecko) Version/5.1 Safari/534.50");
		}
		request = downloader.download(bean.getUrl(),
				getTempPath(), this);
		request.getRequest().setTimeout(200);
	}

	/**
	 * 获取临时文件路径
	 */
	private String getTempPath() {
		// Example: target /d/a.apk gives /d/a.apk_tmp until the state is Success, and /d/a.apk
		// after that.
		return bean.getState() == DownloadState.Success.ordinal() ? bean.getFilePath() : bean
				.getFilePath() + "_tmp";
	}

	/**
	 * 停止本次下载
	 */
	public synchronized void reset() {
		bean.setState(DownloadState.Unknown.ordinal());
		progress = 0;
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

	/**
	 * 删除任务
	 * 
	 * @throws SQLException
	 */
	public synchronized void deleteTask(boolean file) throws SQLException {
		// 删除记录
		Dao<DownloadBean, String> dao = CommonDbHelper.getInstance().getDao(
				DownloadBean.class);
		// The record goes first; if this throws SQLException, the file is kept.
		dao.delete(bean);

		if (file) {
			// 删除文件
			try {
				File f = new File(getTempPath());
				if (f.exists()) {
					// After a success this removes the finished target itself; BackgroundService
					// then gets action 11 with the path.
					FileUtils.deleteQuietly(f);

					// 通知app删除文件
					Intent intent = new Intent(GlobalApplication.context,
							BackgroundService.class);
					intent.putExtra("action", 11);
					intent.putExtra(
							"scan_path",
							f.getPath());
					GlobalApplication.context.startService(intent);
				}
			} catch (Exception ex) {
				ErrorReporter.reportIfEnabled(ex);
			}
		}
	}
	
	/**
	 * 记录下载结果日志
	 * 
	 * @param res 结果
	 */
	private void logResult(String res) {
		AnalyticsHelper.reportEvent("down", "result", res.toUpperCase());
	}
	
	/**
	 * 记录下载错误类型
	 * 
	 * @param error 错误
	 */
	private void logError(String error) {
		AnalyticsHelper.reportEvent("down", "error", error.toUpperCase());
	}
}
