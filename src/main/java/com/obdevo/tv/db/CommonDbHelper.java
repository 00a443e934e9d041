/*
 * Single app-wide database helper for the app info, related info and download tables, kept in the
 * app's normal database location. The instance is built when the class is initialised and uses
 * GlobalApplication.instance as its context, so that must be set before the class is first used.
 */
package com.obdevo.tv.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.bean.app.RelateInfoBean;
import com.obdevo.tv.bean.down.DownloadBean;
import com.obdevo.tv.util.ErrorReporter;

import java.sql.SQLException;

public class CommonDbHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "xb_common.db";
	private static final CommonDbHelper instance = new CommonDbHelper();
	private static final int DATABASE_VERSION = 4;
	
	private CommonDbHelper() {
		super(GlobalApplication.instance, DATABASE_NAME, null, DATABASE_VERSION);
	}
    
	public static CommonDbHelper getInstance(){
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, AppInfoBean.class);
			TableUtils.createTable(connectionSource, RelateInfoBean.class);
			TableUtils.createTable(connectionSource, DownloadBean.class);
		} catch (SQLException e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		// Each branch matches one exact old version and brings it straight to version 4. From 1 it
		// creates both newer tables; from 2 it drops and rebuilds RelateInfoBean, losing its rows,
		// and adds DownloadBean; from 3 it adds DownloadBean. Any failure is reported and skips
		// the remaining steps.
		try {
			if(oldVersion == 1){
				TableUtils.createTable(connectionSource, RelateInfoBean.class);
				TableUtils.createTable(connectionSource, DownloadBean.class);
			}
			if(oldVersion == 2){
				TableUtils.dropTable(connectionSource, RelateInfoBean.class, true);
				TableUtils.createTable(connectionSource, RelateInfoBean.class);
				TableUtils.createTable(connectionSource, DownloadBean.class);
			}
			if(oldVersion == 3){
				TableUtils.createTable(connectionSource, DownloadBean.class);
			}
		} catch (SQLException e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	
	/**
	 * Returns false instead of throwing when the clear fails.
	 */
	public <T> boolean clearTable(Class<T> tableClass){
		boolean result = true; 
		try {
			TableUtils.clearTable(connectionSource, tableClass);
		} catch (SQLException e) {
			result = false;
			ErrorReporter.reportIfEnabled(e);
		}
		return result;
		
	}
}
