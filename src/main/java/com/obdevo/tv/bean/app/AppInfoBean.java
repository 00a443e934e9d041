package com.obdevo.tv.bean.app;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One recommended app, as the "res_apk" reply lists it (Gson reads the field names) and as the
 * app_info table keeps it. icon and poster are image URLs.
 */
@DatabaseTable(tableName = "app_info")
public class AppInfoBean {

    /**
     * Assigned by the database on insert.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    @DatabaseField(columnName = "app_name")
    private String appName;

    @DatabaseField(columnName = "package_name")
    private String packageName;

    @DatabaseField(columnName = "icon")
    private String icon;

    @DatabaseField(columnName = "download_url")
    private String downloadUrl;

    @DatabaseField(columnName = "poster")
    private String poster;

    public int getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPoster() {
        return poster;
    }
}
