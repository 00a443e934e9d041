package com.obdevo.tv.business.scan;

/**
 * File type found by FileTypes. id and type hold the same type code; category holds its kind
 * (the high bits of the code). mime and mimeType hold the same MIME type.
 */
public class CategoryInfo {
    public final int id;
    public final int type;
    public final int category;
    public final String mime;
    public final String mimeType;

    CategoryInfo(int type, String mime) {
        this.id = type;
        this.type = type;
        this.category = type & 0xFF00;
        this.mime = mime;
        this.mimeType = mime;
    }
}
