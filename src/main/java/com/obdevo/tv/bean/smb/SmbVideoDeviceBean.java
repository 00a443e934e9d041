package com.obdevo.tv.bean.smb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A host whose videos are in the smb_video index, with the name it had when indexed.
 */
@DatabaseTable(tableName = "smb_video_device")
public class SmbVideoDeviceBean {

    @DatabaseField(columnName = "ip", id = true)
    private String ip;

    @DatabaseField(canBeNull = false, columnName = "device")
    private String deviceName;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
