/*
 * Singleton that keeps the list of recommended apps. getApps serves it from memory or loads it
 * from the AppInfoBean table. refreshApps fetches a new list in the background, and
 * QueryAppsCallback stores it through saveApps, which replaces both the table and the cached list.
 * View loads share LOADING_TASK and cancel one another, while the refresh uses QUERYING_TASK. It
 * also starts and cancels downloads through DownloadService intents, checks downloaded archives
 * against the expected package, and handles install events.
 */
package com.obdevo.tv.business.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.otto.Subscribe;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.bean.app.RelateInfoBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.app.category.AppInfoFetcher;
import com.obdevo.tv.business.app.category.AppKindRequest;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.DownloadService;
import com.obdevo.tv.business.download.DownloadState;
import com.obdevo.tv.business.download.DownloadTaskInfo;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.InstallAction;
import com.obdevo.tv.business.event.InstallEvent;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileNameUtils;
import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.view.model.ApkItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AppManager extends AsyncTaskManager {
  private static final String TAG = AppManager.class.getSimpleName();

  /**
   * Created when the class loads, so the constructor runs once for the process.
   */
  private static AppManager instance = new AppManager();

  public static AppManager getInstance() {
    return instance;
  }

  /**
   * Null means not yet loaded. It is set by getApps from the database or replaced by saveApps.
   */
  private List<AppInfoBean> apps;
  AppInfoFetcher updateChecker = new AppInfoFetcher();

  private static final int LOADING_TASK = 1;  // 初始化加载
  private static final int QUERYING_TASK = 2; // 刷新加载

  private AppManager() {
	  EventPoster.postObject(this);
  }

  public void loadApps(ResultCallback<List<ApkItem>> callback) {
    // When AppConfig.enabled is false no task starts and the callback is never called.
    if (AppConfig.enabled) {
      // cancelExisting true on LOADING_TASK cancels any earlier load or not-installed query, so
      // only the newest callback gets a result.
      executeTask(new AllAppsTask(this), callback, LOADING_TASK, true);
    }
  }

  public void loadNotInstalledApps(ResultCallback<List<ApkItem>> callback) {
    if (AppConfig.enabled) {
      executeTask(new NotInstalledAppsTask(this), callback, LOADING_TASK, true);
    }
  }

  /**
   * Returns false only when the task's URL belongs to a known app and the downloaded archive
   * either cannot be read or declares another package. For example, if com.a is expected and the
   * archive says com.b, the result is false. A null task or an unknown URL passes.
   */
  public boolean verifyDownload(DownloadTaskInfo task) {
    if (task != null) {
      AppInfoBean app = findByDownloadUrl(task.getUrl());
      if (app != null) {
        PackageInfo pkg = PackageUtils.getArchivePackageInfo(task.getFilePath());
        if (pkg == null) {
          return false;
        }

        if (!app.getPackageName().equals(pkg.packageName)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Returns the first bean with this URL, or null when the list is not loaded or the URL is empty.
   */
  private AppInfoBean findByDownloadUrl(String url) {
    if (this.apps == null || TextUtils.isEmpty(url)) {
      return null;
    }

    AppInfoBean result = null;
    for (AppInfoBean app : this.apps) {
      if (app.getDownloadUrl().equals(url)) {
        result = app;
        break;
      }
    }

    return result;
  }

  /**
   * Counts rows in the database, not the in-memory list; a database error counts as zero.
   */
  public boolean hasStoredApps() {
    if (AppConfig.enabled) {
      CommonDbHelper dbHelper = CommonDbHelper.getInstance();
      long count = 0;
      try {
        count = dbHelper.getDao(AppInfoBean.class).countOf();
      } catch (Exception e) {
        ErrorReporter.reportIfEnabled(e);
      }
      return count > 0;
    }

    return false;
  }

  public boolean hasPackage(String packageName) {
    return findByPackage(packageName) != null;
  }

  private AppInfoBean findByPackage(String packageName) {
    if (this.apps == null || TextUtils.isEmpty(packageName)) {
      return null;
    }

    AppInfoBean result = null;
    for (AppInfoBean app : this.apps) {
      if (app.getPackageName().equals(packageName)) {
        result = app;
        break;
      }
    }

    return result;
  }

  /**
   * True as soon as any known app has a download task that is Running or Pending; other states are
   * ignored.
   */
  public boolean hasActiveDownloads() {
    if (this.apps != null) {
      for (AppInfoBean app : apps) {
        DownloadTaskInfo task = DownloadManager.getInstance().getTask(
            app.getDownloadUrl());
        if (task != null) {
          if (task.getState() == DownloadState.Running
              || task.getState() == DownloadState.Pending) {
            return true;
          }
        }
      }
    }

    return false;
  }

  /**
   * Files go into an "ess" folder under the download directory, named from the URL made safe plus
   * ".apk", so one URL always maps to the same path.
   */
  private String getDownloadPath(String url) {
    return PathUtils.joinPath(DownloadManager.getInstance()
        .getDownloadDir(), "ess", FileNameUtils.toSafeFileName(url) + ".apk");
  }

  /**
   * True means only that the service intent was sent with action code 2, the URL and the path, not
   * that the download succeeded.
   */
  public boolean startDownload(String url) {
    try {
      String path = getDownloadPath(url);

      Intent intent = new Intent(GlobalApplication.context,
          DownloadService.class);
      intent.putExtra("down_action", 2);
      intent.putExtra("down_url", url);
      intent.putExtra("down_path", path);

      GlobalApplication.context.startService(intent);

      return true;
    } catch (Exception ex) {
      ErrorReporter.reportIfEnabled(ex);
    }

    return false;
  }

  public void cancelDownload(String url) {
    // Also cancels pending list loads, then asks the service with action code 3 to stop the
    // download for this URL.
    cancelTask(LOADING_TASK);
    try {
      Intent intent = new Intent(GlobalApplication.context,
          DownloadService.class);
      intent.putExtra("down_action", 3);
      intent.putExtra("down_url", url);
      GlobalApplication.context.startService(intent);
    } catch (Exception ex) {
      ErrorReporter.reportIfEnabled(ex);
    }
  }

  public void cancelLoading() {
    cancelTask(LOADING_TASK);
  }

  public String getTaskPath(String url) {
    DownloadTaskInfo task = DownloadManager.getInstance().getTask(url);
    // An empty string, not null, when no task exists.
    return task == null ? "" : task.getFilePath();
  }

  public int getTaskProgress(String url) {
    DownloadTaskInfo task = DownloadManager.getInstance().getTask(url);
    // -1 means no task, which keeps it distinct from progress 0.
    return task == null ? -1 : task.getProgress();
  }

  public void refreshApps() {
    // A refresh already queued or running is not repeated; only an error is logged.
    if (this.hasTask(QUERYING_TASK)) {
      Log.e(TAG, "has query task!");
    } else {
      AppKindRequest queryTask = new AppKindRequest();
      // The request parameters are fixed, apart from the channel read from AnalyticsHelper.
      queryTask.setKind(1);
      queryTask.setPage(-1);
      queryTask.setOffset(0);
      queryTask.setChannel(AnalyticsHelper.getChannel());
      executeTask(new QueryAppsTask(this, queryTask), new QueryAppsCallback(
          this), QUERYING_TASK, true);
    }
  }

  public List<AppInfoBean> getApps() {
    // Once loaded, the same list instance is returned until saveApps replaces it.
    if (this.apps != null) {
      return this.apps;
    } else {
      List<AppInfoBean> result = new ArrayList<AppInfoBean>();
      CommonDbHelper db = CommonDbHelper.getInstance();
      try {
        List<AppInfoBean> cached = db.getDao(AppInfoBean.class)
            .queryForAll();
        for (AppInfoBean app : cached) {
          result.add(app);
        }

        // The cache is set only after a complete read. If the query fails, an empty list is
        // returned but apps stays null, so the next call retries the database.
        this.apps = result;
      } catch (Exception e) {
        ErrorReporter.reportIfEnabled(e);
      }

      return result;
    }
  }

  /**
   * Replaces the whole table in one transaction: clear it, insert each bean, then mark it
   * successful. On any failure the transaction is not marked, so endTransaction leaves the old
   * rows and the old cached list. A null list does nothing, and an empty list empties the table.
   */
  void saveApps(List<AppInfoBean> apps) {
    if (apps != null) {
      CommonDbHelper db = CommonDbHelper.getInstance();
      try {
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        Dao<AppInfoBean, Integer> dao = db.getDao(AppInfoBean.class);

        writableDatabase.beginTransaction();

        db.clearTable(AppInfoBean.class);

        for (AppInfoBean apk : apps) {
          dao.create(apk);
        }

        db.getWritableDatabase().setTransactionSuccessful();

        // The cache is replaced only after every insert succeeded.
        this.apps = apps;
      } catch (Exception ex) {
        ErrorReporter.reportIfEnabled(ex);
      } finally {
        try {
          // Runs in all cases so the transaction opened above is closed; its own errors are
          // ignored.
          db.getWritableDatabase().endTransaction();
        } catch (Exception exx) {}
      }
    }
  }

  /**
   * Builds one ApkItem per bean, in order, each keeping its bean; empty input gives an empty list.
   */
  List<ApkItem> toViewItems(List<AppInfoBean> apps) {
    List<ApkItem> items = new ArrayList<ApkItem>();
    for (AppInfoBean app : apps) {
      ApkItem item = new ApkItem(app.getAppName(), app.getIcon(),
          app.getDownloadUrl(), app.getPoster());
      item.setAppInfo(app);

      items.add(item);
    }

    return items;
  }

  /**
   * May read the database through getApps; returns an item for the first matching package, or
   * null.
   */
  public ApkItem findViewItem(String packageName) {
    List<AppInfoBean> apps = getApps();
    for (AppInfoBean app : apps) {
      if (app.getPackageName().equals(packageName)) {
        ApkItem item = new ApkItem(app.getAppName(), app.getIcon(),
            app.getDownloadUrl(), app.getPoster());
        item.setAppInfo(app);

        return item;
      }
    }

    return null;
  }

  /**
   * Deletes every RelateInfoBean row whose PACKAGE_NAME column equals the package.
   */
  private void removeRelated(String packageName) {
    DeleteBuilder builder;
    try {
      builder = CommonDbHelper.getInstance()
          .getDao(RelateInfoBean.class).deleteBuilder();
      builder.where().eq("PACKAGE_NAME", packageName);
      builder.delete();
    } catch (SQLException e) {
      ErrorReporter.reportIfEnabled(e);
    }
  }

  @Subscribe
  public void onEvent(InstallEvent event) {
    if (this.hasPackage(event.packageName)) {
      if (event.action == InstallAction.Install) {
        AnalyticsHelper.reportEvent("essential", "installed", event.packageName);
      } else if (event.action == InstallAction.UnInstall) {
        removeRelated(event.packageName);
      }
    }
  }
}
