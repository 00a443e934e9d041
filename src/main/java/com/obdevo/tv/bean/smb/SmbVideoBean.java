/*
 * Maps one row of the smb_video table through ORMLite annotations, keyed by the file path itself
 * rather than a generated id. The ip and bucket_name columns are indexed, so queries filtering on
 * either do not scan the whole table. The thumbnail column is exposed through getThumbFile and
 * setThumbFile, and each mapped field apart from the three extra columns has a plain getter and
 * setter.
 */
package com.obdevo.tv.bean.smb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "smb_video")
public class SmbVideoBean {

    /**
     * With id = true the caller supplies the primary key, so the path must be set before the bean
     * is saved, and one path maps to at most one row.
     */
    @DatabaseField(columnName = "file_path", id = true)
    private String filePath;

    /**
     * The address must be non-null on insert; together with its index it lets rows be selected per
     * host.
     */
    @DatabaseField(canBeNull = false, columnName = "ip", index = true)
    private String ip;

    @DatabaseField(canBeNull = false, columnName = "date_add")
    private long dateAdd;

    /**
     * Unlike the other text columns, bucket_name may be null, for example when a file's bucket is
     * unknown.
     */
    @DatabaseField(columnName = "bucket_name", index = true)
    private String bucketName;

    @DatabaseField(canBeNull = false, columnName = "file_size")
    private long fileSize;

    @DatabaseField(canBeNull = false, columnName = "date_modify")
    private long dateModify;

    @DatabaseField(canBeNull = false, columnName = "file_name")
    private String fileName;

    /**
     * Optional, so a row can exist before any thumbnail has been made.
     */
    @DatabaseField(columnName = "thumbnail")
    private String thumbFile;

    @DatabaseField(columnName = "s1")
    private String extraString1;

    @DatabaseField(columnName = "s2")
    private String extraString2;

    @DatabaseField(columnName = "i1")
    private int extraInt;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDateModify() {
        return dateModify;
    }

    public void setDateModify(long dateModify) {
        this.dateModify = dateModify;
    }

    public long getDateAdd() {
        return dateAdd;
    }

    public void setDateAdd(long dateAdd) {
        this.dateAdd = dateAdd;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbFile() {
        return thumbFile;
    }

    public void setThumbFile(String thumbFile) {
        this.thumbFile = thumbFile;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

}
