/*
 * Startup work for StartupActivity, done off the UI thread. It preloads data, refreshes packages,
 * clears the cache, and starts the background and download services. Along the way it reports
 * elapsed startup time at three points, each measured from startTime. When no placeholder is
 * showing, it calls waitForSplash on the worker thread, and onPostExecute then routes by the
 * launching intent on the UI thread.
 */
package com.obdevo.tv.view;

import android.os.AsyncTask;

import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;

import java.util.concurrent.TimeUnit;

/**
 * 后台任务，加载数据
 */
class StartupLoadTask extends AsyncTask {

    final StartupActivity activity;

    // 进入StartupActivity的起始时间
    final long startTime;

    StartupLoadTask(StartupActivity act, long st) {
        this.activity = act;
        this.startTime = st;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Any exception skips the remaining steps and goes to ErrorReporter.reportError;
        // onPostExecute still runs afterward, so routing happens even after a failure.
        try {
            //加载基础信息
            activity.preloadData();
            PackageBusiness.getInstance().refresh();
            CacheCleaner.clean();
            // 上报启动时间
            AnalyticsHelper.reportRangeEventUnit(this, "startup", "volume_start_time", 0, 30 * 1000, 1000,
                    (int) (System.currentTimeMillis() - startTime), TimeUnit.MILLISECONDS);
            activity.startBackgroundService();
            // 下载组件初始化
            DownloadManager.getInstance();
            // Elapsed time is taken again here, so it includes all steps above; for a startup
            // begun 2.5 s earlier the cast gives 2500 ms.
            AnalyticsHelper.reportRangeEventUnit(this, "startup", "down_start_time", 0, 30 * 1000, 1000,
                    (int) (System.currentTimeMillis() - startTime), TimeUnit.MILLISECONDS);
            AriaDownloadBusiness.getInstance().startService();
            // 上报启动时间
            AnalyticsHelper.reportRangeEventUnit(this, "startup", "start_time", 0, 10 * 1000, 500,
                    (int) (System.currentTimeMillis() - startTime), TimeUnit.MILLISECONDS);
            // When showingPlaceholder is true, both this wait and routeByIntent in onPostExecute
            // are skipped.
            if (!activity.showingPlaceholder) {
                activity.waitForSplash(startTime);
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (!activity.showingPlaceholder) {
            activity.routeByIntent();
        }
    }
}
