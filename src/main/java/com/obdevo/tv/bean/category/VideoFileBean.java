package com.obdevo.tv.bean.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obdevo.tv.business.fileops.model.MediaFileInfo;

/**
 * Stored in video_category, one row per video file; file_path is unique.
 * Rows are grouped into folders by bucket_name.
 */
@DatabaseTable(tableName = "video_category")
public class VideoFileBean implements MediaFileInfo {

    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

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

    @DatabaseField(columnName = "thumbnail")
    private String thumbFile;

    @DatabaseField(columnName = "bucket_name", index = true)
    private String bucketName;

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

    @Override
    public String getThumbPath() {
        return thumbFile;
    }

    @Override
    public void setThumbPath(String path) {
        thumbFile = path;
    }

    @Override
    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String name) {
        bucketName = name;
    }

    /**
     * The copy keeps the same id, so saving it addresses the original row.
     */
    @Override
    public Object clone() {
        VideoFileBean bean = new VideoFileBean();
        bean.setId(getId());
        bean.setFileName(getFileName());
        bean.setFileSize(getFileSize());
        bean.setDateModify(getDateModify());
        bean.setDateAdd(getDateAdd());
        bean.setFilePath(getFilePath());
        bean.setThumbPath(getThumbPath());
        bean.setBucketName(getBucketName());
        return bean;
    }
}
