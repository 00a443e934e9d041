package com.obdevo.tv.bean.clean;

import com.obdevo.tv.business.clean.CleanPolicy;

/**
 * One rule of the asset clean/app_rubbish_path_file: the app it belongs to, a path (relative to a
 * storage root unless it starts with a separator), an optional alias and the clean policy. Rules
 * without a policy field are cleaned.
 */
public class AppPathBean {
    private String appName;
    private String packageName;
    private String path;
    private String alias;
    private CleanPolicy cleanLogic = CleanPolicy.Clean;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public CleanPolicy getCleanLogic() {
        return cleanLogic;
    }

    public void setCleanLogic(CleanPolicy cleanLogic) {
        this.cleanLogic = cleanLogic;
    }
}
