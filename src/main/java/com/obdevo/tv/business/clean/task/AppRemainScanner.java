/*
 * Finds leftover entries under external Android/data and Android/obb whose names match no
 * installed package, and reports each one as an AppRemainItem. doWork checks the storage state and
 * collects installed package names into a map used as a set. It lists both roots, keeps the
 * unmatched entries, measures each with FileUtils.getFileInfo and passes each measured item to
 * onChildFinished. It returns false when a precondition is unmet or the scan is cancelled, and the
 * resulting children are not sorted.
 */
package com.obdevo.tv.business.clean.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppRemainScanner extends GroupTask {
    
    @Override
    public CleanType getType() {
        return CleanType.AppRemain;
    }

    @Override
    protected boolean doWork() {
        children = new ArrayList<CleanGroup>();
        String state = Environment.getExternalStorageState();
        if(!state.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        
        File external = Environment.getExternalStorageDirectory();
        if(null == external || !external.exists()) {
            return false;
        }
        List<File> dataDirs = new ArrayList<File>();
        dataDirs.add(new File(PathUtils.joinPath(external.getPath(), "Android/data")));
        dataDirs.add(new File(PathUtils.joinPath(external.getPath(), "Android/obb")));
        // The scan goes on if at least one of the two roots is an existing directory; the other
        // root is skipped when listing.
        boolean exists = false;
        for(File folder : dataDirs) {
            if(folder.exists() && folder.isDirectory()) {
                exists = true;
                break;
            }
        }
        if(!exists) {
            return false;
        }
        
        Context context = GlobalApplication.appContext;
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        if(apps == null || apps.size() == 0) {
            return false;
        }
        
        if(isCancelled()) {
            return false;
        }
        
        // Only the keys are used; the empty-string values let the map act as a set for containsKey
        // lookups.
        Map<String, String> packages = new HashMap<String, String>();
        for(ApplicationInfo app : apps) {
            packages.put(app.packageName, "");
        }
        
        if(isCancelled()) {
            return false;
        }
        
        List<File> dirs = new ArrayList<File>();
        for(File dir : dataDirs) {
            if(dir.exists() && dir.isDirectory()) {
                File[] subs = dir.listFiles();
                if(null == subs || subs.length == 0) {
                    continue;
                }
                // Both plain files and folders are collected, so a file directly under a root can
                // also become a leftover.
                Collections.addAll(dirs, subs);
            }
        }
        if(dirs == null || dirs.size() == 0) {
            return false;
        }
        
        if(isCancelled()) {
            return false;
        }
        
        List<File> remains = new ArrayList<File>();
        for(File subDir : dirs) {
            // Matching is exact and case-sensitive on the entry name, so com.example.app and
            // com.example.App count as different.
            if(!packages.containsKey(subDir.getName())) {
                remains.add(subDir);
            }
        }
        
        int size = remains.size();
        for(int i =0; i < size; i++) {
            if(isCancelled()) {
                return false;
            }
            File folder = remains.get(i);
            AppRemainItem item = new AppRemainItem();
            item.setPath(folder.getName());
            String path = folder.getPath();
            this.setCurrentPath(path);
            FolderEntry info = FileUtils.getFileInfo(path);
            // A leftover entry that is a plain file is still listed, but it is set disabled.
            item.setEnabled(folder.isDirectory());
            // Entries for which getFileInfo returns null are dropped.
            if(info != null) {
                item.addItem(info);
                children.add(item);
                this.onChildFinished(item);
            }
        }
        return true;
    }

    

}
