/*
 * Runs silent APK downloads one at a time. enqueue starts a URL at once when idle and otherwise
 * queues it. Starting posts a StartTaskRunnable, which shows the dialog, starts the watcher timer
 * and asks DownloadService to download. A DownloadEvent for the current URL, or a stall timeout
 * from ProgressWatcherTask, starts the next item; an empty queue stops the timer, closes the
 * dialog and clears current.
 */
package com.obdevo.tv.business.download;

import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.event.DownloadEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileNameUtils;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.view.dialog.SilentDownDialog;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;

/**
 * 静默下载逻辑
 */
public class SilentDownloadManager extends AsyncTaskManager {
	private static SilentDownloadManager instance = new SilentDownloadManager();
	public static SilentDownloadManager getInstance() {
		return instance;
	}
	
	// 当前下载的任务
	SilentDownloadItem current;

	// 任务队列
	private final Queue<SilentDownloadItem> pending = new LinkedList<SilentDownloadItem>();

	// 进度检查计时器
	private Timer timer;
	
	@Subscribe
	public void onEvent(DownloadEvent event) {
		// Both success and failure events advance the queue; events for other URLs are ignored.
		if (current != null && event.path.equals(current.url)) {
			startNextTask();
		}
	}

	// 上次的进度值
	int lastProgress;
	
	// 进度没有动的次数
	int stallCount;
	
	private SilentDownloadManager() {
		EventPoster.postObject(this);
	}

	public synchronized boolean enqueue(String url, String path) {
		boolean success = false;
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
			try {
				// current stays set until startNextTask finds the queue empty, so it marks whether
				// a download is active.
				if (current == null) {
					current = new SilentDownloadItem(this, url, path);
					startTask(current);
				} else {
					queue(url, path);
				}
				success = true;
			} catch (Exception ex) {
				ErrorReporter.reportIfEnabled(ex);
			}
		}
		
		return success;
	}
	
	/**
	 * 开始下载
	 * 
	 * @param task 下载任务
	 */
	private void startTask(SilentDownloadItem task) {
		if (task != null) {
			GlobalApplication.post(new StartTaskRunnable(this, task));
		}
	}
	
	/**
	 * 取消下载
	 */
	void cancelTask(SilentDownloadItem task) {
		if (task != null) {
			DownloadManager.getInstance().stopDownload(task.url);
			// The same pair of calls as DownloadService action 3: stop the transfer, then delete
			// the record and the file.
			DownloadManager.getInstance().cancelDownload(task.url, true);
		}
	}
	
	final void startTimer() {
		// One timer per active run; a cancelled Timer cannot be rescheduled, so stopTimer drops
		// it.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new ProgressWatcherTask(this), 500, 500);
		}
	}
	
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * 取得当前的下载进度
	 */
	public int getProgress(String url) {
		DownloadTaskInfo task = DownloadManager.getInstance().getTask(url);
		return task == null ? 0 : task.getProgress();
	}
	
	/**
	 * 取得保存路径
	 * 
	 * @param url 下载地址
	 * @return 保存路径
	 */
	String getSavePath(String url) {
		String name = FileNameUtils.toSafeFileName(url);
		return PathUtils.joinPath(DownloadManager.getInstance().getDownloadDir(), "ess", name+".apk");
	}
	
	private void queue(String url, String path) {
		synchronized (pending) {
			// 1. 如果是正在下载中的，则不处理，比如快速切换安装两次
			// 2. 如果已经在队列里，直接忽略。
			
			if (!url.equals(current.url) && !isQueued(url)) {
				pending.add(new SilentDownloadItem(this, url, path));
			}
		}
	}
	
	/**
	 * 是否在队列中
	 */
	private boolean isQueued(String url) {
		synchronized (pending) {
			for (SilentDownloadItem p : pending) {
				if (p.url.equals(url)) {
					return true;
				}
			}
		}
		return false;
	}
	
	final synchronized void startNextTask() {
		synchronized (pending) {
			if (pending.size() > 0) {
				current = pending.poll();
				
				// 开始下载
				startTask(current);
			} else {
				stopTimer();
				
				// 关闭对话框
				if (dialog != null) {
					dialog.close();
					dialog = null;
				}
				current = null;
			}
		}
	}
	
	SilentDownDialog dialog;
}
