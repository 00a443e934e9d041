package com.obdevo.tv.business.fileops.model;

/**
 * file information
 */
public interface FileInfo extends Copyable {

    /**
     * file path
     */
    String getFilePath();

    /**
     * Path and name are set separately; nothing here keeps them consistent.
     */
    void setFilePath(String filePath);

    /**
     * file name
     */
    String getFileName();

    void setFileName(String fileName);

    /**
     * file size
     */
    long getFileSize();

    void setFileSize(long fileSize);

    /**
     * date modify
     */
    long getDateModify();

    void setDateModify(long dateModify);
}
