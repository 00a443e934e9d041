/*
 * Represents one installed app's external cache folder as a clean group, whose display name and
 * icon are loaded from the app's ApplicationInfo on first use and then kept.
 */
package com.obdevo.tv.business.clean.task;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.business.clean.FileCleanGroup;
import com.obdevo.tv.util.PackageUtils;

public class AppCacheItem extends FileCleanGroup {

    public String packageName;
    public ApplicationInfo appInfo;
    public long flags;
    
    public FolderEntry sizeInfo;
    
    private Drawable icon;
    
    @Override
    public void setPath(String name) {
        throw new UnsupportedOperationException("name是读取应用的Label的");
    }

    @Override
    public String getPath() {
        if(path == null){
            path = PackageUtils.loadLabel(appInfo);
        }
        return path;
    }
    
    public Drawable getIcon(){
        if(null == icon){
            icon = PackageUtils.loadIcon(appInfo);
        }
        return icon;
    }
}
