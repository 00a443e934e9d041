package com.obdevo.tv.bean.clean;

/**
 * One line of the asset clean/ad_log_file: a display name and a path, relative to a storage root
 * unless it starts with a separator.
 */
public class AdLogBean {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
