/*
 * Keeps one process-wide cache of installed apps as AppEntry objects, built from PackageUtils on
 * first use, and serves it through background tasks run by the inherited execute and executeTask.
 * Install and uninstall events reach the Otto onEvent handler and update the cache; installs go
 * through PackageInstalledTask into onPackageAdded. APK archives that are launched or prepared are
 * recorded in pendingInstalls. Once their package installs, autoDeleteApk can delete the archive
 * and start BackgroundService with its path. Cache changes run under the instance lock, and
 * pendingInstalls is guarded by its own lock.
 */
package com.obdevo.tv.business.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.InstallAction;
import com.obdevo.tv.business.event.InstallEvent;
import com.obdevo.tv.business.gpk.GpkLoader;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.PerfLogger;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PackageBusiness extends AsyncTaskManager {

    /**
     * Single eager instance, reached only through getInstance; the private constructor passes it
     * to EventPoster.postObject.
     */
    private static PackageBusiness INSTANCE = new PackageBusiness();

    /**
     * Paired with pendingCallback: onEvent fires the callback once when this package is
     * uninstalled, then clears both fields.
     */
    private String pendingPackage;
    private ResultCallback pendingCallback;
    /**
     * Set before the package list loads, so ensureInitialized loads at most once; isInstalled also
     * reads it to choose between the cache and a direct query.
     */
    private boolean initialized;
    /**
     * Cached entries for installed packages. loadPackages replaces them all; removeApp and
     * onPackageAdded edit single entries.
     */
    private List<AppEntry> apps = Collections.synchronizedList(new ArrayList<AppEntry>());
    /**
     * Archives waiting for their package to install. Iterating a Vector is not atomic, so every
     * access below also locks the list itself.
     */
    private List<PendingPackage> pendingInstalls = new Vector<PendingPackage>();

    private PackageBusiness() {
        EventPoster.postObject(this);
    }

    public static PackageBusiness getInstance() {
        return INSTANCE;
    }

    /**
     * Compares dot-separated numbers segment by segment and returns B minus A at the first segment
     * that differs, so a positive result means vsB is higher: ("1.2", "1.10") gives 10 - 2 = 8.
     * Only the common prefix is compared, so "1.2" and "1.2.1" give 0. Empty input or a
     * non-numeric segment also gives 0.
     */
    public static int compareVersions(String vsA, String vsB){
        if (TextUtils.isEmpty(vsA) || TextUtils.isEmpty(vsB)) {
            return 0;
        }
        
        String[] verA = vsA.split("\\.");
        String[] verB = vsB.split("\\.");
        try {
            for(int i = 0; i < verA.length && i < verB.length; i++){
                int rn = Integer.valueOf(verB[i]) - Integer.valueOf(verA[i]);
                if (rn != 0) {
                    return rn;
                }
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        
        return 0;
    }

    /**
     * 确认数据初始化。
     */
    final synchronized void ensureInitialized() {
        // findApp, getVisibleApps and onPackageAdded call this before reading apps, so the first
        // of them to run pays for the full load.
        if (!initialized) {
            initialized = true;

            // 初始化包信息
            List<PackageInfo> packageInfos = PackageUtils.getInstalledPackages();
            loadPackages(packageInfos);
        }
    }

    public void refresh() {
        // Runs ensureInitialized through the inherited execute, with no result callback.
        execute(new InitPackagesTask(this), null);
    }

    private void loadPackages(List<PackageInfo> packageInfos) {
        long startTime = PerfLogger.startTimer();

        // Clearing first means the list ends up holding exactly one AppEntry per given
        // PackageInfo, each converted by PackageUtils.toAppEntry.
        apps.clear();
        for (PackageInfo info : packageInfos) {
            AppEntry item = PackageUtils.toAppEntry(info);
            apps.add(item);
        }

        PerfLogger.logElapsed("PackageBusiness initData", startTime);
    }

    /**
     * Scans the cache by packageName and loads it first if needed; returns the first match, or
     * null.
     */
    public synchronized AppEntry findApp(String componentName) {
        ensureInitialized();

        for (AppEntry entry : apps) {
            if (entry.packageName.equals(componentName)) {
                return entry;
            }
        }

        return null;
    }

    public boolean isInstalled(String packageName) {
        // Before the cache is loaded, this asks PackageUtils about the single package instead of
        // starting a full load.
        if (initialized) {
            return findApp(packageName) != null;
        } else {
            return PackageUtils.getPackageInfo(packageName) != null;
        }
    }

    public void loadApps(ResultCallback<List<AppEntry>> callback) {
        // Delivers the getVisibleApps result to the callback through a LoadPackagesTask.
        executeTask(new LoadPackagesTask(this), callback, 1, true);
    }

    public void loadPackage(String packageName, ResultCallback<Integer> callback) {
        // PreparePackageTask records the string as a pending archive, then hands the
        // PackageUtils.loadAppEntry result to the callback.
        executeTask(new PreparePackageTask(this, packageName), callback, 3, true);
    }

    public void launchApp(String apkPath) {
        // Recorded before starting, so the later install event can find this archive and
        // autoDeleteApk can remove it.
        addPending(apkPath);

        PackageUtils.startApp(GlobalApplication.context, apkPath);
    }

    final void addPending(String apkPath) {
        // If the file cannot be read as a package archive, nothing is recorded.
        PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(apkPath);
        if (packageInfo != null) {
            PendingPackage obj = new PendingPackage(this);
            obj.packageName = packageInfo.packageName;
            obj.apkPath = apkPath;
            synchronized (pendingInstalls) {
                pendingInstalls.add(obj);
            }
        }
    }

    private void refreshKind(String packageName) {
        AppManager manager = AppManager.getInstance();

        // If AppManager already has the package, autoDeleteApk ignores preferences: the archive is
        // deleted whatever AppSettings says, and no toast is shown.
        boolean hasKind = manager.hasPackage(packageName);
        autoDeleteApk(packageName, hasKind);
    }

    /**
     * 获取可以显示的APP
     * @return 可显示的App
     */
    final synchronized List<AppEntry> getVisibleApps() {
        List<AppEntry> result = new ArrayList<AppEntry>();

        // When AppConfig.enabled is false, the result stays empty. Otherwise it holds each cached
        // entry that is not checked and is not this app's own package, sorted by title with case
        // ignored.
        if (AppConfig.enabled) {
            ensureInitialized();
    
            for (AppEntry item : apps) {
                if (!item.checked && !item.packageName.equals(PackageUtils.getSelfPackageName())) {
                    result.add(item);
                }
            }
    
            Collections.sort(result, new PackageNameComparator(this));
        }

        return result;
    }

    /**
     * 删除指定app
     * @param packageName 包名
     */
    private synchronized void removeApp(String packageName) {
        // Removes only the first entry with this package name; the iterator's own remove keeps the
        // scan valid.
        for (Iterator<AppEntry> itr = apps.iterator(); itr.hasNext(); ) {
            AppEntry app = itr.next();
            if (app.packageName.equals(packageName)) {
                itr.remove();
                break;
            }
        }
    }

    /**
     * 查询可以处理Intent的APP
     * @param callback 回调
     * @param intent intent
     */
    public void queryIntentApps(final ResultCallback<List<AppEntry>> callback, Intent intent) {
        // IntentAppsTask merges the buildIntentApps entries with the installed handlers that
        // PackageUtils.queryIntentEntries finds.
        executeTask(new IntentAppsTask(this, intent), callback, 2, true);
    }

    /**
     * 自动处理APK文件
     * @param packageName 包名
     * @return 是否删除
     */
    public boolean autoDeleteApk(String packageName, boolean ignorePrefences) {
        boolean result = false;
        if (!TextUtils.isEmpty(packageName)) {
            
            // The GPK temp directory is wiped on each call with a non-empty package name, whether
            // or not an archive is deleted.
            String gpkTmp = GpkLoader.getTempDir();
            if (!TextUtils.isEmpty(gpkTmp)) {
                FileUtils.deleteQuietly(new File(gpkTmp));
            }
            
            // Deleting the archive needs ignorePrefences or AppSettings.isApkAllowed, and a
            // pending record for the package. The record is dropped before the file is deleted, so
            // a failed delete is not tried again.
            if (ignorePrefences || AppSettings.isApkAllowed()) {
                PendingPackage pending = findPending(packageName);
                if (pending != null) {
                    removePending(pending);
                    try {
                        FileUtils.deletePath(pending.apkPath);

                        // Starts BackgroundService with the deleted archive path in the scan_path
                        // extra.
                        Intent deleteIntent = new Intent(GlobalApplication.context,
                                BackgroundService.class);
                        deleteIntent.putExtra("action", 11);
                        deleteIntent.putExtra("scan_path", pending.apkPath);
                        GlobalApplication.context.startService(deleteIntent);

                        if (!ignorePrefences) {
                            AppEntry item = PackageBusiness.getInstance().findApp(packageName);
                            // The toast names the app by its cached title if there is one,
                            // otherwise by the archive's file name.
                            String apkName = item != null && !TextUtils.isEmpty(item.title)
                                    ? item.title : PathUtils.getFileName(pending.apkPath);
                            ToastUtil.showToast(String.format(
                                    GlobalApplication.context.getString(R.string.auto_delete_apk_tip),
                                    apkName));
                        }
                        // The result is true only when the delete and the service start both
                        // succeed; any exception is reported and the result stays false.
                        result = true;
                    } catch (Exception ignore) {
                        ErrorReporter.reportIfEnabled(ignore);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 查询指定pending package
     * @param packageName 包名
     * @return pending对象
     */
    private PendingPackage findPending(String packageName) {
        synchronized (pendingInstalls) {
            for (PendingPackage item : pendingInstalls) {
                // If one package was queued more than once, the earliest record wins.
                if (item.packageName.equals(packageName)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 删除一个pending对象
     * @param pending pending对象
     */
    private void removePending(PendingPackage pending) {
        synchronized (pendingInstalls) {
            pendingInstalls.remove(pending);
        }
    }

    /**
     * 合并app列表
     * @param intentApps 系统intent app
     * @param appEntries package app
     * @return 合并列表
     */
    List<AppEntry> mergeApps(List<AppEntry> intentApps, List<AppEntry> appEntries) {
        // A null intent list, which buildIntentApps returns for other MIME types, yields just
        // appEntries. Otherwise only the first intent entry whose package also appears in
        // appEntries is merged: it is marked installed, takes that installed entry's icon and
        // subtitle, and moves to the end, and the installed duplicate is dropped. Example: intent
        // [Image(self)] with entries [A, self] gives [Image, A].
        if (intentApps == null) {
            intentApps = new ArrayList<AppEntry>();
        } else {
            outer:
            for (AppEntry item : intentApps) {
                for (AppEntry item2 : appEntries) {
                    if (item.packageName.equals(item2.packageName)) {
                        // Removing the item and adding it back changes intentApps under its
                        // for-each iterator, so both loops must end right after; another step
                        // would throw ConcurrentModificationException.
                        intentApps.remove(item);
                        item.installed = true;
                        item.icon = item2.icon;
                        item.subtitle = item2.subtitle;
                        intentApps.add(item);
                        appEntries.remove(item2);
                        // 列表已修改，结束遍历
                        break outer;
                    }
                }
            }
        }
        // The remaining installed handlers follow the intent entries, in query order.
        for (AppEntry item : appEntries) {
            intentApps.add(item);
        }

        return intentApps;
    }

    /**
     * 构建intent app列表
     * @param intent 当前查询intent
     * @return 列表
     */
    List<AppEntry> buildIntentApps(Intent intent) {
        String type = intent.getType();
        // video/ and audio/ types get an empty base list, and image/ types get one built-in entry
        // for this app.
        if (type.startsWith("video/") || type.startsWith("audio/")) {
            return new ArrayList<AppEntry>();
        } else if (type.startsWith("image/")) {
            ArrayList<AppEntry> apps = new ArrayList<AppEntry>();
            AppEntry image = new AppEntry(GlobalApplication.context.getString(R.string.image_app_name),
                    PackageUtils.getSelfPackageName(), "", "");
            image.refreshState();
            apps.add(image);
            return apps;
        } else {
            return null;
        }
    }

    final synchronized void onPackageAdded(String packageName) {
        // Packages that PackageUtils can no longer find are ignored. Removing before adding keeps
        // one entry per package when an install replaces an existing one; refreshKind then deals
        // with any pending archive.
        PackageInfo packageInfo = PackageUtils.getPackageInfo(packageName);
        if (packageInfo != null) {
            ensureInitialized();
            removeApp(packageName);
            apps.add(PackageUtils.toAppEntry(packageInfo));
            refreshKind(packageName);
        }
    }

    @Subscribe
    public void onEvent(InstallEvent event) {
        try {
            // Install work goes to a background PackageInstalledTask, while an uninstall updates
            // the cache on this thread.
            if (event.action == InstallAction.Install) {
                execute(new PackageInstalledTask(this, event), null);
            } else if (event.action == InstallAction.UnInstall) {
                removeApp(event.packageName);
                // The pending callback fires only for the matching package, and clearing it makes
                // it run once.
                if (pendingCallback != null && event.packageName.equals(pendingPackage)) {
                    pendingCallback.onResult(event.packageName);
                    pendingCallback = null;
                    pendingPackage = null;
                }
            }
        } catch (Exception ignore) {
            // Exceptions are reported and not passed on to the event bus.
            ErrorReporter.reportIfEnabled(ignore);
        }
    }

}
