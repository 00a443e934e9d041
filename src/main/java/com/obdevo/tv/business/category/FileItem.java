/*
 * A flat, mutable record of one file as shown in the list, filled from a local file bean or an SMB
 * video bean. Both fill methods copy the same name, path, size and date fields and always mark the
 * item as a file, not a directory.
 */
package com.obdevo.tv.business.category;

import com.obdevo.tv.bean.smb.SmbVideoBean;
import com.obdevo.tv.business.fileops.model.FileInfo;
import com.obdevo.tv.business.fileops.model.MediaFileInfo;

public class FileItem {
    public String filePath;
    public String fileName;
    public String mimeType;
    public long fileSize;
    public boolean isDirectory;
    public long dateModified;
    public int iconResId;
    public boolean selected;
    public boolean writable;
    public boolean removable;
    public boolean hidden;
    public boolean local;

    /**
     * Set only when the source bean is a MediaFileInfo, or later by the list loader; otherwise it
     * stays null.
     */
    public String thumbPath;

    public static FileItem fromFileBean(FileInfo fileInfo) {
        FileItem fi = new FileItem();
        fi.fillFrom(fileInfo);

        return fi;
    }

    public static FileItem fromSmbBean(SmbVideoBean smbVideoBean) {
        FileItem fi = new FileItem();
        fi.fillFrom(smbVideoBean);

        return fi;
    }

    /**
     * Overwrites the identity fields but leaves flags such as writable, removable and selected
     * untouched, so a reused item keeps them.
     */
    public void fillFrom(FileInfo fileInfo) {
        this.fileName = fileInfo.getFileName();
        this.filePath = fileInfo.getFilePath();
        this.fileSize = fileInfo.getFileSize();
        this.isDirectory = false;
        this.dateModified = fileInfo.getDateModify();
        if (fileInfo instanceof MediaFileInfo) {
            this.thumbPath = ((MediaFileInfo) fileInfo).getThumbPath();
        }
    }

    public void fillFrom(SmbVideoBean smbVideoBean) {
        this.fileName = smbVideoBean.getFileName();
        this.filePath = smbVideoBean.getFilePath();
        this.fileSize = smbVideoBean.getFileSize();
        this.isDirectory = false;
        this.dateModified = smbVideoBean.getDateModify();
        if (smbVideoBean instanceof MediaFileInfo) {
            this.thumbPath = ((MediaFileInfo) smbVideoBean).getThumbPath();
        }
    }

    /**
     * The classification rests only on filePath, so filePath must be set before this is called.
     */
    public boolean isSmb() {
        return FileHelper.getStorageType(filePath) == StorageType.SMB;
    }
}
