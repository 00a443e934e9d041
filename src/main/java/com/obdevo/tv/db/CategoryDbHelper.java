/*
 * Opens one category database per storage root, with CategoryDbContext placing the file by root
 * instead of in the app's default database folder. Helpers are cached in a static map keyed by
 * root path. getInstance creates one on first use; releaseInstance closes and forgets it, and the
 * next getInstance then opens a fresh one. Each helper builds typed DAOs on first use and keeps
 * them; the file DAOs are CategoryDaoImpl instances bound to the same root, so stored paths are
 * relative to it. Errors in creating, clearing and upgrading tables are reported rather than
 * thrown.
 */
package com.obdevo.tv.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.InfoBean;
import com.obdevo.tv.bean.category.ApkFileBean;
import com.obdevo.tv.bean.category.AudioFileBean;
import com.obdevo.tv.bean.category.DocFileBean;
import com.obdevo.tv.bean.category.ImageFileBean;
import com.obdevo.tv.bean.category.VideoFileBean;
import com.obdevo.tv.business.fileops.model.FileDao;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;

public class CategoryDbHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Keyed by the exact root path string, so two differently written paths to the same folder get
	 * separate helpers.
	 */
	private static final ConcurrentHashMap<String, CategoryDbHelper> instances = new ConcurrentHashMap<String, CategoryDbHelper>();
	private static final String DATABASE_NAME = "category_kls.db";

	private static final int DATABASE_VERSION = 1;

	private String rootPath;
	private FileDao<ApkFileBean, Integer> apkFileDao;
	private FileDao<AudioFileBean, Integer> audioFileDao;
	private Dao<InfoBean, Integer> infoDao;
	private FileDao<ImageFileBean, Integer> imageFileDao;
	private FileDao<VideoFileBean, Integer> videoFileDao;
	private FileDao<DocFileBean, Integer> docFileDao;

	private CategoryDbHelper(String rootPath) {
		super(new CategoryDbContext(GlobalApplication.instance, rootPath),
				DATABASE_NAME, null, DATABASE_VERSION);
		this.rootPath = rootPath;
		Log.i("CategoryDbHelper", rootPath);
	}

	/**
	 * 检测有无数据库
	 */
	public boolean isDatabaseFileExists() {
		// For app-storage roots, the file is looked for in an xbfile folder inside the first
		// storage root whose path starts with rootPath. If none matches, or the root does not use
		// app storage, the check falls through to rootPath/.xbfile/DATABASE_NAME.
		if (CacheCleaner.usesAppStorage(rootPath)) {
			File[] rootPaths = PathUtils.getStorageRoots(null);
			if(rootPaths != null){
				for (File f : rootPaths) {
					if (f.getPath().startsWith(rootPath)) {
						File file = new File(f, "/xbfile");
						if(!file.exists()){
							return false;
						}
						Log.i("CategoryDbHelper", new File(file,
								DATABASE_NAME).getPath());
						return new File(file, DATABASE_NAME).exists();
					}
				}
			}
		}
		String pathDir = PathUtils.join(rootPath, "/.xbfile", DATABASE_NAME);
		Log.i("tag", pathDir);
		return new File(pathDir).exists();

	}

	/**
	 * Creation runs under the map lock, so two callers cannot build two helpers for one root. If
	 * the constructor throws, the error is reported, nothing is cached and null is returned, so
	 * callers must handle null; a later call tries again.
	 */
	public static CategoryDbHelper getInstance(String rootPath) {
		synchronized (instances) {
			CategoryDbHelper instance = instances.get(rootPath);
			if (instance == null) {
				try {
					instance = new CategoryDbHelper(rootPath);
					instances.put(rootPath, instance);
				} catch (Exception e) {
					ErrorReporter.reportIfEnabled(e);
				}
			}
			return instance;
		}
	}

	/**
	 * All six clears share one try, so one failure stops the remaining tables from being cleared.
	 */
	public void clearAllTables() {
		try {
			TableUtils.clearTable(connectionSource, ApkFileBean.class);
			TableUtils.clearTable(connectionSource, AudioFileBean.class);
			TableUtils.clearTable(connectionSource, InfoBean.class);
			TableUtils.clearTable(connectionSource, ImageFileBean.class);
			TableUtils.clearTable(connectionSource, VideoFileBean.class);
			TableUtils.clearTable(connectionSource, DocFileBean.class);
		} catch (SQLException e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	public <T> void clearTable(Class<T> tableClass) {
		try {
			TableUtils.clearTable(connectionSource, tableClass);
		} catch (SQLException e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	public static void releaseInstance(String rootpath) {
		try {
			synchronized (instances) {
				// 删除对象
				CategoryDbHelper instance = instances.get(rootpath);
				if (instance != null) {
					// Removing the entry before closing means the next getInstance for this root
					// builds a new helper instead of returning the closed one.
					instances.remove(rootpath);
					instance.close();
				}
			}
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// One try covers all six tables, so a failure leaves the later tables uncreated and is
		// only reported.
		try {
			TableUtils.createTable(connectionSource, ApkFileBean.class);
			TableUtils.createTable(connectionSource, AudioFileBean.class);
			TableUtils.createTable(connectionSource, InfoBean.class);
			TableUtils.createTable(connectionSource, ImageFileBean.class);
			TableUtils.createTable(connectionSource, VideoFileBean.class);
			TableUtils.createTable(connectionSource, DocFileBean.class);
		} catch (SQLException e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		if (oldVersion == 1 && newVersion == 2) {
			try {
				TableUtils.dropTable(connectionSource, ApkFileBean.class, true);
				TableUtils.createTable(connectionSource, ApkFileBean.class);
			} catch (SQLException e) {
				ErrorReporter.reportIfEnabled(e);
			}

		}
	}

	/**
	 * Each file DAO is created on first request and then reused for the life of this helper;
	 * releaseInstance discards them along with it.
	 */
	public FileDao<ApkFileBean, Integer> getApkFileDao() throws SQLException {
		if (apkFileDao == null) {
			apkFileDao = createDao(ApkFileBean.class);
		}
		return apkFileDao;
	}

	public FileDao<AudioFileBean, Integer> getAudioFileDao() throws SQLException {
		if (audioFileDao == null) {
			audioFileDao = createDao(AudioFileBean.class);
		}
		return audioFileDao;
	}
	public FileDao<ImageFileBean, Integer> getImageFileDao() throws SQLException {
		if (imageFileDao == null) {
			imageFileDao = createDao(ImageFileBean.class);
		}
		return imageFileDao;
	}
	public FileDao<VideoFileBean, Integer> getVideoFileDao() throws SQLException {
		if (videoFileDao == null) {
			videoFileDao = createDao(VideoFileBean.class);
		}
		return videoFileDao;
	}
	public FileDao<DocFileBean, Integer> getDocFileDao() throws SQLException {
		if (docFileDao == null) {
			docFileDao = createDao(DocFileBean.class);
		}
		return docFileDao;
	}
	
	public String getRootPath(){
		return rootPath;
	}

	public Dao<InfoBean, Integer> getInfoDao() throws SQLException {
		if (infoDao == null) {
			// InfoBean uses the plain ORMLite DAO, so its rows get no path conversion.
			infoDao = getDao(InfoBean.class);
		}
		return infoDao;
	}
	
	/**
	 * Passes this helper's root as the base, so every file DAO stores paths relative to the same
	 * root.
	 */
	private <T, ID> FileDao<T, ID> createDao(Class<T> cls) throws SQLException {
		return new CategoryDaoImpl<>(getRootPath(), this, cls);
	}
	
}
