/*
 * Holds whether a cached splash file exists and the date it was last updated, on top of the
 * OsHeader fields. The two setters are the only writers of these private fields.
 */
package com.obdevo.tv.business.splash2;

import com.garlerix.protocol.NotConfusedField;
import com.obdevo.tv.protocol.header.OsHeader;

public class SplashCacheInfo extends OsHeader implements NotConfusedField {
	/** 文件是否存在 */
	private boolean isFileExists;
	/** 最近更新日期 */
	private String updateDate;
	/**
	 * 设置文件是否存在的状态
	 * @param isExsited 是否存在
	 */
	public void setFileExists(boolean isExsited){
		isFileExists = isExsited;
	}
	/**
	 * 设置文件更新时间
	 * @param mUpdateDate 文件更新时间
	 */
	public void setUpdateDate(String mUpdateDate){
		// The date is stored exactly as given, with no parsing.
		updateDate = mUpdateDate;
	}
}
