package com.obdevo.tv.bean.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obdevo.tv.business.fileops.model.MediaFileInfo;

/**
 * Stored in video_category, one row per video file; file_path is unique.
 * Rows are grouped into folders by bucket_name.
 */
@DatabaseTable(tableName = "video_category")
public class VideoFileBean extends CategoryFileBean implements MediaFileInfo {

    @DatabaseField(columnName = "thumbnail")
    private String thumbFile;

    @DatabaseField(columnName = "bucket_name", index = true)
    private String bucketName;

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
}
