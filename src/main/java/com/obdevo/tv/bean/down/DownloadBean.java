package com.obdevo.tv.bean.down;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One HTTP download, stored in the download table and keyed by its URL. state holds a
 * DownloadState ordinal, or -1 before the task has a state.
 */
@DatabaseTable(tableName = "download")
public class DownloadBean {

    @DatabaseField(id = true, columnName = "url")
    private String url;

    @DatabaseField(columnName = "file_path")
    private String filePath;

    @DatabaseField(columnName = "state")
    private int state = -1;

    @DatabaseField(columnName = "total_size")
    private long totalSize;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
