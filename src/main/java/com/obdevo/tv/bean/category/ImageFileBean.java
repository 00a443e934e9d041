package com.obdevo.tv.bean.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obdevo.tv.business.fileops.model.MediaFileInfo;

/**
 * Stored in image_category, one row per image file; file_path is unique.
 * Rows are grouped into folders by bucket_name.
 */
@DatabaseTable(tableName = "image_category")
public class ImageFileBean extends CategoryFileBean implements MediaFileInfo {

    @DatabaseField(columnName = "thumbnail")
    private String thumbFile;

    @DatabaseField(columnName = "bucket_name", index = true)
    private String bucketName;

    @DatabaseField(columnName = "width")
    private int width;

    @DatabaseField(columnName = "height")
    private int height;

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

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
