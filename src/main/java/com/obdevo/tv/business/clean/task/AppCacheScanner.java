/*
 * Scans each installed app's folder under external storage Android/data and turns the folders that
 * hold files into AppCacheItem children, ordered by totalSize with the largest first. The
 * constructor resolves the data root once. doWork then walks the package list and skips
 * preinstalled system apps and the ignore list. It measures each remaining app folder with
 * FileUtils.getFileInfo and reports each kept item through onChildFinished. When storage is not
 * mounted at construction, dataDir stays null, so no app yields an item.
 */
package com.obdevo.tv.business.clean.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppCacheScanner extends GroupTask {
    String dataDir;
    /**
     * Package names here are compared case-insensitively by isIgnored, and matching apps are never
     * scanned.
     */
    static final String[] IGNORED_PACKAGES = {
        "com.obdevo.tv"
    };
    
    public AppCacheScanner(){
        super();
        initDataDir();
    }

    @Override
    public CleanType getType() {
        return CleanType.AppCache;
    }

    @Override
    protected boolean doWork() {
        children = new ArrayList<CleanGroup>();
        Context context = GlobalApplication.appContext;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> apps = pm.getInstalledPackages(0);
        if(apps != null && apps.size() > 0) {
            for(PackageInfo pkg : apps) {
                // Checked once per package; returning false ends the scan with only the items
                // found so far in children.
                if(isCancelled()) {
                    return false;
                }
                ApplicationInfo app = pkg.applicationInfo;
                // Skips preinstalled system apps that were never updated and are not on external
                // storage. An updated system app, or one moved to external storage, is still
                // scanned.
                if(((app.flags & ApplicationInfo.FLAG_SYSTEM) > 0 
                        && (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                        && (app.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0) 
                        || isIgnored(app.packageName)) {
                    continue;
                }
                AppCacheItem item = new AppCacheItem();
                item.packageName = pkg.packageName;
                item.appInfo = app;
                item.flags = app.flags;
                String path = this.getCacheDir(app.packageName);
                if(!TextUtils.isEmpty(path)) {
                    setCurrentPath(path);
                    FolderEntry info = FileUtils.getFileInfo(path);
                    // Only folders with at least one counted file become items; a null result or a
                    // count of 0 is dropped.
                    if(info != null && info.count > 0) {
                        item.sizeInfo = info;
                        item.addItem(info);
                        children.add(item);
                        onChildFinished(item);
                    }
                }
            }
            if(children.size() > 0) {
                Collections.sort(children, new AppCacheSorter());
            }
        }
        return true;
    }
    
    private boolean isIgnored(String packageName) {
        for(int i = 0; i < IGNORED_PACKAGES.length; i++) {
            if(IGNORED_PACKAGES[i].equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }
    
    private String getCacheDir(String packageName) {
        if(TextUtils.isEmpty(this.dataDir)){
            return null;
        }
        return PathUtils.joinPath(this.dataDir, packageName);
    }
    
    /**
     * Runs only from the constructor, so this instance does not see storage mounted later.
     */
    private void initDataDir(){
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)) {
            File external = Environment.getExternalStorageDirectory();
            if(external != null && external.exists()) {
                String dataDir = PathUtils.joinPath(external.getPath(),"Android/data");
                this.dataDir = dataDir;
            }
        }
    }
    
}
