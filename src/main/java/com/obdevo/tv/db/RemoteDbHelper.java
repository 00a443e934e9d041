/*
 * Single app-wide database helper for the four Smb bean tables, kept in the app's normal database
 * location. Version 2 added the video and video-device tables.
 */
package com.obdevo.tv.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.bean.smb.SmbUserBean;
import com.obdevo.tv.bean.smb.SmbVideoBean;
import com.obdevo.tv.bean.smb.SmbVideoDeviceBean;
import com.obdevo.tv.util.ErrorReporter;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class RemoteDbHelper extends OrmLiteSqliteOpenHelper {

  private static final String DATABASE_NAME = "xbfile_remote.db";
  private static final RemoteDbHelper instance = new RemoteDbHelper();
  private static final int DATABASE_VERSION = 2;

  private RemoteDbHelper() {
    super(GlobalApplication.instance, DATABASE_NAME, null, DATABASE_VERSION);
  }

  public static RemoteDbHelper getInstance() {
    return instance;
  }

  /**
   * Each clear method catches any exception, so callers get no sign of failure beyond the report.
   */
  public void clearSmbDeviceTable() {
    try {
      TableUtils.clearTable(connectionSource, SmbDeviceBean.class);
    } catch (Exception e) {
      ErrorReporter.reportIfEnabled(e);
    }
  }

  public void clearSmbVideoTable() {
    try {
      TableUtils.clearTable(connectionSource, SmbVideoBean.class);
    } catch (Exception e) {
      ErrorReporter.reportIfEnabled(e);
    }
  }

  public void clearSmbVideoDeviceTable() {
    try {
      TableUtils.clearTable(connectionSource, SmbVideoDeviceBean.class);
    } catch (Exception e) {
      ErrorReporter.reportIfEnabled(e);
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
    // Creation stops at the first table that fails, and that failure is reported, not thrown.
    try {
      TableUtils.createTable(connectionSource, SmbDeviceBean.class);
      TableUtils.createTable(connectionSource, SmbUserBean.class);
      TableUtils.createTable(connectionSource, SmbVideoBean.class);
      TableUtils.createTable(connectionSource, SmbVideoDeviceBean.class);
    } catch (SQLException e) {
      ErrorReporter.reportIfEnabled(e);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
                        int newVersion) {
    // Only the 1-to-2 step exists. It adds the two tables missing from version 1 and leaves
    // existing rows alone.
    if(oldVersion == 1 && newVersion == 2){
      try {
        //创建视频文件表SmbVideoBean和连接设备表SmbVideoDeviceBean
        TableUtils.createTable(connectionSource, SmbVideoBean.class);
        TableUtils.createTable(connectionSource, SmbVideoDeviceBean.class);
      } catch (SQLException e) {
        ErrorReporter.reportIfEnabled(e);
      }
    }
  }
  
  /**
   * ORMLite commits if the callable returns normally and rolls back if it throws, rethrowing the
   * error as an SQLException. The callable's result is passed back to the caller.
   */
  public <T> T runInTransaction(Callable<T> callable) throws SQLException {
    return TransactionManager.callInTransaction(connectionSource, callable);
  }	
}
