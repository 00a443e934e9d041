package com.obdevo.tv.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One key/value row of a category database; ScanManager records a finished scan under key 2.
 */
@DatabaseTable(tableName = "info")
public class InfoBean {

    @DatabaseField(id = true, columnName = "key")
    private int key;

    @DatabaseField(columnName = "l_value")
    private long lValue;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public long getlValue() {
        return lValue;
    }

    public void setlValue(long lValue) {
        this.lValue = lValue;
    }
}
