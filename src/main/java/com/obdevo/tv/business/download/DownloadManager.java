/*
 * Keeps one DownloadTask per URL in an in-memory table, which is restored from the database on the
 * first getInstance call, and offers start, stop, cancel and status queries by URL. Each task
 * performs its own transfer and posts a DownloadEvent when it ends. onEvent receives that event;
 * for a successful APK that AppManager accepts, it schedules ScanTask on scanTimer to install it,
 * and it deletes a rejected package instead. The start, stop, cancel and lookup methods report
 * exceptions through ErrorReporter instead of throwing.
 */
package com.obdevo.tv.business.download;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.otto.Subscribe;
import com.j256.ormlite.dao.Dao;
import com.obdevo.tv.bean.down.DownloadBean;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.scan.CategoryInfo;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.business.event.DownloadEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.ShellUtils;
import com.obdevo.tv.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class DownloadManager {
	private final static DownloadManager instance = new DownloadManager();
	
	/**
	 * Guarded by the class lock in getInstance, so loadTasks runs at most once per process.
	 */
	private static boolean initialized;
	
	/**
	 * 任务列表
	 */
	private Map<String, DownloadTask> tasks = new Hashtable<String, DownloadTask>();

	/**
	 * 扫描定时器
	 */
	private final Timer scanTimer = new Timer();

	/**
	 * 取得下载管理器
	 */
	public static synchronized DownloadManager getInstance() {
		if (!initialized) {
			initialized = true;
			instance.loadTasks();
		}
		return instance;
	}
	
	/**
	 * 注册在obus
	 */
	private DownloadManager() {
		// Hands this instance to EventPoster; onEvent below depends on that to receive
		// DownloadEvents.
		EventPoster.postObject(this);
	}

	/**
	 * 下载目录
	 */
	public String getDownloadDir() {
		// The configured path is used only if it is non-empty and writable; otherwise the cache
		// directory is used, or the root as a last resort. Example: a writable setting of /mnt/usb
		// yields /mnt/usb/xbfile/down.
		String dir = AppSettings.getDefaultDownloadPath();
		
		if (TextUtils.isEmpty(dir) || !isDirUsable(dir)) {
			dir =  getDefaultDownloadDir();
		}
		
		// 追加xbfile/down文件夹
		return dir + "/xbfile/down";
	}
	
	/**
	 * 判断路径是否可写
	 */
	private boolean isDirUsable(String path) {
		return CacheCleaner.getWritableDir(path) != null;
	}
	
	/**
	 * 选取下载目录
	 * @return 下载目录路径
	 */
	private String getDefaultDownloadDir() {
		String dir = CacheCleaner.getCacheDir();
				
		// 跟目录兜底
		if (TextUtils.isEmpty(dir)) {
			dir = PathUtils.getRootDir() + "/";
		}
		
		return dir;
	}
	
	/**
	 * 设置目录的读写权限
	 */
	public void grantDirPermission(String path) {
		String rootDir = PathUtils.getRootDir();
		// Paths outside the root directory are left alone. Inside it, the path and then up to 10
		// ancestors get 775, stopping at the root; e.g. root/a/b changes root/a/b, then root/a,
		// then root.
		if (path.startsWith(rootDir)) {
			// 给目录加上立刻权限
			ShellUtils.execShellCommand("chmod 775 " + quoteShellArg(path), false);
			int level = 10;
			while (level > 0) {
				level--;
				path = new File(path).getParent();
				if (path == null) {
					break;
				}
				ShellUtils.execShellCommand("chmod 775 " + quoteShellArg(path), false);
				if (path.equals(rootDir)) {
					break;
				}
			}
		}
	}

	/**
	 * 将参数作为单个shell参数引用
	 */
	private static String quoteShellArg(String arg) {
		// Wraps the argument in single quotes and turns each embedded quote into '\'' so the shell
		// sees one literal word; e.g. it's becomes 'it'\''s'.
		return "'" + arg.replace("'", "'\\''") + "'";
	}

	/**
	 * 启动新的下载
	 * 
	 * @param url 下载地址
	 * @param filePath 保存文件路径
	 */
	public void startDownload(String url, String filePath) {
		logOperation("start");
		
		DownloadTask task;
		try {
			task = tasks.get(url);
			// A new task replaces the entry only if there is none or the old one is neither
			// Running nor Pending; a second start for an active URL is only reported.
			if (task == null || (task.getState() != DownloadState.Running && task.getState() != DownloadState.Pending)) {
				DownloadBean bean = new DownloadBean();
				bean.setUrl(url);
				bean.setFilePath(filePath);
				task = new DownloadTask(bean);
				tasks.put(url, task);
				task.start();
			} else {	
				AnalyticsHelper.reportError("Download state error.");
			}
		} catch (Exception ex) {
			ErrorReporter.reportIfEnabled(ex);
		}
	}

	/**
	 * 停止下载
	 * 
	 * @param url 下载地址
	 */
	public void stopDownload(String url) {
		logOperation("stop");
		DownloadTask task;
		try {
			task = tasks.get(url);
			if (task != null) {
				// reset cancels the request and marks the task Unknown, but the task stays in the
				// table with its record and files.
				task.reset();
			} else {
				Log.e(TAG, "not find task " + url);
			}
		} catch (Exception ex) {
			ErrorReporter.reportIfEnabled(ex);
		}
	}

	/**
	 * 删除任务(记录和文件)
	 * 
	 * @param url 删除任务
	 */
	public void cancelDownload(String url,boolean del) {
		DownloadTask task;
		try {
			task = tasks.get(url);
			if (task != null) {
				// The record is deleted first, along with the file when del is true; the table
				// entry is dropped only if that returns without throwing.
				task.deleteTask(del);
				tasks.remove(url);
			} else {
				Log.e(TAG, "not find task " + url);
			}
		} catch (Exception ex) {
			ErrorReporter.reportIfEnabled(ex);
		}
	}
	
	/**
	 * 获取下载任务
	 * @param url 下载地址
	 * @return 下载任务
	 */
	public DownloadTaskInfo getTask(String url) {
		DownloadTaskInfo task = null;
		try {
			task = tasks.get(url);
		} catch (Exception ex) {
			ErrorReporter.reportIfEnabled(ex);
		} 
		
		return task;
	}
	
	/**
	 * 是否正在下载中
	 * 
	 * @return 下载情况
	 */
	public boolean isDownloading(String url) {
		DownloadTaskInfo task = getTask(url);
		return task != null
				&& (task.getState() == DownloadState.Running || task.getState() == DownloadState.Pending);
	}
	
	/**
	 * 是否已经下载
	 * 
	 * @return 下载情况
	 */
	public boolean isDownloaded(String url) {
		DownloadTaskInfo task = getTask(url);
		
		if(task != null) {
			// Success alone is not enough, since an entry can outlive its file, for example after
			// onEvent deletes a rejected package.
			if (task.getState() == DownloadState.Success) {
				File f = new File(task.getFilePath());
				if(f.exists() && !f.isDirectory()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 载入状态列表
	 */
	@SuppressWarnings("unchecked")
	private synchronized void loadTasks(){
		try{
			if (tasks.size() > 0) { 
				Log.e(TAG, "已经初始化过了下载模块");
			} else {
				Dao<DownloadBean, String> dao = CommonDbHelper.getInstance().getDao(
						DownloadBean.class);
				
				for (DownloadBean bean: (List<DownloadBean>)dao.queryForAll()) {
					// Rows whose final file no longer exists are purged from the database instead
					// of restored.
					if (new File(bean.getFilePath()).exists()) {
						tasks.put(bean.getUrl(), new DownloadTask(bean));
					} else {
						dao.delete(bean);
					}
				}
			}
		}catch(Exception ex){
			ErrorReporter.reportIfEnabled(ex);
		}
	}
	
	private static final String TAG = DownloadManager.class.getSimpleName();
	
	/**
	 * 记录下载操作日志
	 * 
	 * @param op 操作类型
	 */
	private void logOperation(String op) {
		AnalyticsHelper.reportEvent("down", "opt", op.toUpperCase());
	}
	
	/**
	 * 判定是否应用安装包
	 */
	private boolean isAppStorePack(DownloadTaskInfo task) {
		CategoryInfo type = FileTypes.getCategory(task.getFilePath());
		return type != null && type.type == FileTypes.APK;
	}
	
	@Subscribe
	public void onEvent(DownloadEvent e) {		
		if (e.success && isAppStorePack(e.task)) {
			// A package that AppManager rejects is deleted and the user is told, with no install;
			// its task stays in the table.
			if (!AppManager.getInstance().verifyDownload(e.task)) {
				// 删除安装包
				try {
					FileUtils.deletePath(e.task.getFilePath());
				} catch (IOException ex) {
					ErrorReporter.reportIfEnabled(ex);
				}
				
				ToastUtil.showToastResource(R.string.down_unvalid_appstore_pack);
				return;
			} 
			
			// Installation runs on scanTimer's thread after a 100 ms delay rather than inside this
			// event handler.
			scanTimer.schedule(new ScanTask(this, e), 100);
		} 
	}
}
