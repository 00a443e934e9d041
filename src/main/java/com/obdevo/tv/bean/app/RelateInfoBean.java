package com.obdevo.tv.bean.app;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A saved open-with choice: files of this MIME type and URI scheme open in the given activity.
 * Queries name the columns MIME, SCHEME and PACKAGE_NAME.
 */
@DatabaseTable(tableName = "relate_info")
public class RelateInfoBean {

    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    @DatabaseField(columnName = "MIME")
    private String mime;

    @DatabaseField(columnName = "SCHEME")
    private String scheme;

    @DatabaseField(columnName = "PACKAGE_NAME")
    private String packageName;

    @DatabaseField(columnName = "CLASS_NAME")
    private String className;

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
