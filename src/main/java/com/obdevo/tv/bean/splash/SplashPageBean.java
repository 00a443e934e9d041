/*
 * Persistent record of one splash-screen advertisement, mapped by ORMLite to the SplashPage table
 * through the field annotations, with plain getters and setters. It holds the image and
 * click-through targets, a validity window, display counters and an expiry flag. Only the local
 * cache path lives outside the table and is kept in memory.
 */
package com.obdevo.tv.bean.splash;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * The table name is fixed as SplashPage. Serializable allows standard Java serialization of the
 * whole bean, including the unstored localPath.
 */
@DatabaseTable(tableName = "SplashPage")
public class SplashPageBean implements Serializable {
    /**
     * ORMLite assigns this id when the row is created, so a new object keeps the int default 0
     * until then.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * Every column except the id is declared not nullable, so all string and date fields must be
     * set before the row is stored.
     */
    @DatabaseField(columnName = "channeId", canBeNull = false)
    private String channeId;

    @DatabaseField(columnName = "showName", canBeNull = false)
    private String showName;

    //发送次数
    @DatabaseField(columnName = "showsends", canBeNull = false)
    private int showsends;

    //已经显示的次数
    @DatabaseField(columnName = "showCount", canBeNull = false)
    private int showCount;

    //广告地址
    @DatabaseField(columnName = "appAdvImg", canBeNull = false)
    private String appAdvImg;

    //点击跳转的URL
    @DatabaseField(columnName = "appUrl", canBeNull = false)
    private String appUrl;

    //跳转的包名
    @DatabaseField(columnName = "appPackName", canBeNull = false)
    private String appPackName;

    //有效期：开始
    @DatabaseField(columnName = "startValidDate", canBeNull = false)
    private Date startValidDate;

    //有效期：结束
    @DatabaseField(columnName = "endValidDate", canBeNull = false)
    private Date endValidDate;

    //创建时间
    @DatabaseField(columnName = "createTime", canBeNull = false)
    private Date createTime;

    //最后一次下载时间
    @DatabaseField(columnName = "downLastDate", canBeNull = false)
    private Date updateDate;

    //是否过期
    @DatabaseField(columnName = "isExpired", canBeNull = false)
    private boolean isExpired;
    
    //本地缓存图片存放位置
    private String localPath;
    
	/**
	 * Never returns null: an unset path reads as an empty string, so callers can test isEmpty
	 * instead of null. localPath has no DatabaseField annotation, so it is not stored, and a bean
	 * read back from the table starts with it unset.
	 */
	public String getLocalPath() {
		return localPath == null?"":localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
   
   
    
  
	public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChanneId() {
        return channeId;
    }

    public void setChanneId(String channeId) {
        this.channeId = channeId;
    }

    public int getShowsends() {
        return showsends;
    }

    public void setShowsends(int showsends) {
        this.showsends = showsends;
    }

    public String getAppAdvImg() {
        return appAdvImg;
    }

    public void setAppAdvImg(String appAdvImg) {
        this.appAdvImg = appAdvImg;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppPackName() {
        return appPackName;
    }

    public void setAppPackName(String appPackName) {
        this.appPackName = appPackName;
    }

    public Date getStartValidDate() {
        return startValidDate;
    }

    public void setStartValidDate(Date startValidDate) {
        this.startValidDate = startValidDate;
    }

    public Date getEndValidDate() {
        return endValidDate;
    }

    public void setEndValidDate(Date endValidDate) {
        this.endValidDate = endValidDate;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * The flag is stored as given. Nothing here compares it with endValidDate, so it changes only
     * through setExpired.
     */
    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

	/**
	 * Backed by the downLastDate column, not a column named updateDate, so queries on this value
	 * must use that column name.
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
}
