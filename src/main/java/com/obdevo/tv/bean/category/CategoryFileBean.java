package com.obdevo.tv.bean.category;

import com.j256.ormlite.field.DatabaseField;
import com.obdevo.tv.business.fileops.model.FileInfo;

/**
 * The columns every category table shares (audio, doc, image, video); file_path is unique.
 */
public abstract class CategoryFileBean implements FileInfo {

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

    /**
     * A field-for-field copy; it keeps the same id, so saving it addresses the original row.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
