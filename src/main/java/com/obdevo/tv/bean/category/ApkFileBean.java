/*
 * Maps one row of the apk_category table through ORMLite annotations and exposes it through the
 * MediaFileInfo interface, adding an APK's version code, app name and package name. The file_path
 * column is unique and indexed, so a path identifies at most one row, while id is filled in by the
 * database. The thumbnail column is reached through getThumbPath and setThumbPath, and the bucket
 * accessors are backed by no column.
 */
package com.obdevo.tv.bean.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obdevo.tv.business.fileops.model.MediaFileInfo;

@DatabaseTable(tableName = "apk_category")
public class ApkFileBean implements MediaFileInfo {

    /**
     * generatedId means ORMLite assigns this value when the row is created, so a bean built in
     * code holds 0 until it has been persisted.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * Because the column is unique, creating a second bean with an existing path fails at the
     * database constraint instead of adding a duplicate row.
     */
    @DatabaseField(canBeNull = false, columnName = "file_path", unique = true, index = true)
    private String filePath;

    @DatabaseField(canBeNull = false, columnName = "file_name")
    private String fileName;

    @DatabaseField(canBeNull = false, columnName = "file_size")
    private long fileSize;

    @DatabaseField(canBeNull = false, columnName = "date_modify")
    private long dateModify;

    @DatabaseField(canBeNull = false, columnName = "date_add")
    private long dateAdd;

    @DatabaseField(columnName = "s1")
    private String extraString1;

    @DatabaseField(columnName = "s2")
    private String extraString2;

    @DatabaseField(columnName = "i1")
    private int extraInt;

    @DatabaseField(columnName = "thumbnail")
    private String thumbFile;

    @DatabaseField(columnName = "versionCode")
    private int versionCode;

    @DatabaseField(columnName = "appName")
    private String appName;

    @DatabaseField(columnName = "packageName")
    private String packageName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public long getDateModify() {
        return dateModify;
    }

    @Override
    public void setDateModify(long dateModify) {
        this.dateModify = dateModify;
    }

    public long getDateAdd() {
        return dateAdd;
    }

    public void setDateAdd(long dateAdd) {
        this.dateAdd = dateAdd;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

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

    /**
     * Builds a new bean by copying id, name, size, both dates, path, thumbnail, version code, app
     * name and package name through the accessors; string fields are shared references, not
     * duplicated.
     */
    @Override
    public Object clone(){
        ApkFileBean bean=new ApkFileBean();
        bean.setId(getId());
        bean.setFileName(getFileName());
        bean.setFileSize(getFileSize());
        bean.setDateModify(getDateModify());
        bean.setDateAdd(getDateAdd());
        bean.setFilePath(getFilePath());
        // The thumbnail is copied through the interface accessor pair, which reads and writes the
        // thumbFile field.
        bean.setThumbPath(getThumbPath());
        bean.setVersionCode(getVersionCode());
        bean.setAppName(getAppName());
        bean.setPackageName(getPackageName());
        return bean;
    }

    @Override
    public String getThumbPath() {
        return thumbFile;
    }

    @Override
    public void setThumbPath(String path) {
        thumbFile=path;
    }

    /**
     * APK entries have no bucket, so this always returns null whatever was passed to
     * setBucketName.
     */
    @Override
    public String getBucketName() {
        return null;
    }

    /**
     * Ignores its argument, keeping getBucketName at null.
     */
    public void setBucketName(String name) {
    }

}
