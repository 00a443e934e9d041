package com.obdevo.tv.bean.smb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The saved login of one SMB host; the ip is the id, so there is one user per host.
 */
@DatabaseTable(tableName = "smb_user")
public class SmbUserBean {

    @DatabaseField(columnName = "ip", id = true)
    private String ip;

    @DatabaseField(columnName = "user")
    private String user;

    @DatabaseField(columnName = "password")
    private String password;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
