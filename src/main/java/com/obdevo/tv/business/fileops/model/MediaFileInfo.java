package com.obdevo.tv.business.fileops.model;

/**
 * File info plus thumbnail path and bucket name; the bucket name has no setter here.
 */
public interface MediaFileInfo extends FileInfo {
    /**
     * get the path of thumbnail for this file
     * @return thumbnail path
     */
    String getThumbPath();
    /**
     * set the path of thumbnail
     *
     * @param thumbPath a local file path of thumbnail
     */
    void setThumbPath(String thumbPath);

    /**
     * get the bucket name for this file
     * @return bucket name
     */
    String getBucketName();

}
