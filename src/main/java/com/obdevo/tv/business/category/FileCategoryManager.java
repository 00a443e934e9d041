/*
 * Builds category listings (APK, audio, video, documents, and image or video folders) from the
 * category database kept on each storage volume. The public load and count methods wrap a request
 * in one of the task classes and pass it to executeTask, and each task then calls back into
 * queryFiles, countByType, queryType or queryBuckets here. Those methods walk CacheCleaner's
 * volumes and skip volumes that are read-only and not removable, or that have no database file.
 * They turn rows into FileItem objects, apply the FileFilter and sort with FileSorter. Counts also
 * go to analytics, each category name once per process.
 */
package com.obdevo.tv.business.category;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.app.AppUpdateStatus;
import com.obdevo.tv.business.fileops.model.FileDao;
import com.obdevo.tv.business.fileops.model.FileFilter;
import com.obdevo.tv.business.fileops.model.FileInfo;
import com.obdevo.tv.business.fileops.model.MediaFileInfo;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.business.scan.ScanManager;
import com.obdevo.tv.business.smb.LanFileOperator;
import com.obdevo.tv.bean.category.ApkFileBean;
import com.obdevo.tv.bean.category.DocFileBean;
import com.obdevo.tv.db.CategoryDaoImpl;
import com.obdevo.tv.db.CategoryDbHelper;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.StorageVolume;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理分类操作
 */
public class FileCategoryManager extends AsyncTaskManager {
	private static final String TAG = FileCategoryManager.class.getSimpleName();
	/**
	 * Single shared instance; the task classes reach back into it through their owner field.
	 */
	private static final FileCategoryManager INSTANCE = new FileCategoryManager();
	/**
	 * Category names already sent by reportCategoryStats; nothing removes entries, so each name is
	 * reported at most once per process.
	 */
	private static List<String> pendingCategories = new ArrayList<String>();
	/**
	 * Filter used by the load and count paths that take no filter argument; it is package-visible
	 * so the task classes can read it.
	 */
	NonHiddenFilter defaultFilter = new NonHiddenFilter();

    public static FileCategoryManager getInstance() {
        return INSTANCE;
    }
    
    public void loadByType(FileCategory type, SortType query, String bucketName, ResultCallback callback) {
        TimedQueryTask job = new TimedQueryTask(this, type, query, bucketName);
        // Wraps the query in TimedQueryTask and passes number 1, the same number loadFiltered
        // uses.
        executeTask(job, callback, 1, true);
    }

    public void countByType(FileCategory[] types, ResultCallback callback) {
        TypeCountTask job = new TypeCountTask(this, types);
        // The task returns the map built by the filtered countByType below.
        executeTask(job, callback, 2, true);
    }
    
	/**
	 * Builds one count per category. Image and Video count bucket folders via queryType, so the
	 * number is folders (plus any SMB entries for Video), not files. Other categories count files
	 * from queryFiles, which never returns null, while a null folder list counts as 0. A null
	 * array gives an empty map.
	 */
	Map<FileCategory,Integer> countByType(FileCategory[] types, FileFilter filter) {
        Map<FileCategory,Integer> result = null;
        if(null == types) {
            result = new HashMap<FileCategory,Integer>();
        } else {
            result = new HashMap<FileCategory,Integer>();
            List items = null;
            for(int i=0; i<types.length; i++) {
                if(types[i] == FileCategory.Image || types[i] == FileCategory.Video) {
                    items = queryType(types[i], SortType.date, filter);
                    result.put(types[i], items == null ? 0 : items.size());
                } else {
                    items = queryFiles(types[i], SortType.date, filter, null);
                    result.put(types[i], items.size());
                }
            }
        }
        return result;
    }

    public void loadFiltered(FileCategory type, SortType query, FileFilter filter, ResultCallback callback) {
        // Same as loadByType but with a caller-chosen filter and no timing report; it also uses
        // number 1.
        TypeQueryTask job = new TypeQueryTask(this, type, query, filter);
        executeTask(job, callback, 1, true);
    }
    
    /**
     * Returns SMB entries first, with the local bucket folders from queryAllBuckets appended
     * behind them; without SMB results it is just the local list. Any exception is reported and
     * null is returned, so callers must handle null.
     */
    List queryType(FileCategory type, SortType query, FileFilter filter) {
		List allList = null;
		try {
			List smbList = null;
			List localList = null;
			// SMB results are fetched only for Video, and only when both AppConfig.smbEnabled and
			// AppSettings.isShowSmbFile() are true.
			if (type == FileCategory.Video && AppConfig.smbEnabled) {
				if (AppSettings.isShowSmbFile()) {
					smbList = LanFileOperator.getInstance().queryByType(type, query, filter);
				}
			}
			// 添加本地文件列表
			localList = queryAllBuckets(type, query, filter);
			if (smbList != null) {
				// Local entries are added into the SMB list, so the SMB entries keep their place
				// at the front; the combined list is not re-sorted here.
				if (localList != null && localList.size() > 0) {
					smbList.addAll(localList);
				}
				allList = smbList;
			} else {
				allList = localList;
			}
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
		return allList;
	}
    
    public void loadByBuckets(FileCategory type, SortType query, String[] bucketNameList, boolean secRoundScan, ResultCallback callback) {
    	BucketQueryTask job = new BucketQueryTask(this, type, query, bucketNameList, secRoundScan);
        // Number 3 is the one isLoadingBuckets checks, so the two must keep the same value.
        executeTask(job, callback, 3, true);
    }

    public boolean isLoadingBuckets() {
        return hasTask(3);
    }

    /**
     * Gathers the files of one category from the per-volume databases, then sorts them with
     * FileSorter's comparator for query. An empty bucketName means every volume from CacheCleaner;
     * otherwise bucketName is used to look up a single volume. Only Apk, Audio, Video and Office
     * have branches, so any other type leaves the empty list, as does a missing volume list.
     */
    public List<FileItem> queryFiles(FileCategory type, SortType query, FileFilter filter, String bucketName) {
        List files = new ArrayList<FileItem>();
        List<StorageVolume> volumes = null;
        
        //set volumes
        if(TextUtils.isEmpty(bucketName)) {
            volumes = CacheCleaner.getVolumes();
        } else {
            volumes = new ArrayList<StorageVolume>();
            volumes.add(CacheCleaner.getVolume(bucketName));
        }
        // With no volumes there is nothing to query, so the empty list is returned without
        // sorting.
        if(null == volumes || 0 == volumes.size()) {
            return files;
        }

        //execute query
        try {
            // Each branch reports its count under its own name; Audio and Video share queryMedia,
            // which picks the table by type.
            if(type == FileCategory.Apk) {
                files = queryApks(filter, volumes);
                // 记录事件:apk分类
                reportCategoryStats("apk_c",files.size());
            } else if(type == FileCategory.Audio) {
                files = queryMedia(filter, type, volumes);
                // 记录事件:audio分类
                reportCategoryStats("audio_c",files.size());
            } else if(type == FileCategory.Video) {
                files = queryMedia(filter, type, volumes);
                // 记录事件:video分类
                reportCategoryStats("video_c",files.size());
            } else if(type == FileCategory.Office) {
                files = queryDocs(filter, volumes);
                // 记录事件:office分类
                reportCategoryStats("office_c",files.size());
            }
        } catch (Exception e) {
        	// files is assigned only after a query returns, so on failure it is still the empty
        	// list and is sorted and returned as such.
        	e.printStackTrace();
            ErrorReporter.reportIfEnabled(e);
        }
        
        //sort the list
        Collections.sort(files, FileSorter.getInstance().getComparator(query));
        
        return files;
    }

	/**
	 * Asks BackgroundService to scan one file when its thumbnail is missing; CategoryDaoImpl
	 * derives the thumbnail path from the file path and the volume's database root. Nothing
	 * happens while ScanManager already has a scan task, so calls made during a scan send no extra
	 * service requests. A failure to start the service is reported and ignored.
	 */
	private void ensureScanned(FileItem fileItem, CategoryDbHelper dbHelper) {
		if (!ScanManager.getInstance().hasScanTask()) {
			// 如果缩略图不存在则调用扫描服务生成缩略图
			if (!new File(CategoryDaoImpl.getThumbnailPath(fileItem.filePath,
					dbHelper.getRootPath())).exists()) {
				try {
					Intent intent = new Intent(GlobalApplication.context,
							BackgroundService.class);
					intent.putExtra("action", 9);
					intent.putExtra("scan_path", fileItem.filePath);
					GlobalApplication.context.startService(intent);
				} catch (Exception e) {
					ErrorReporter.reportIfEnabled(e);
				}
			}
		}
	}

    /**
     * Builds one folder-like FileItem per Image or Video bucket across all volumes, named after
     * the bucket and marked as a directory with iconResId 1. On an exception the error is
     * reported, and whatever was collected so far is still sorted and returned. A null volume list
     * gives an empty result, never null.
     */
    private List<FileItem> queryAllBuckets(FileCategory type, SortType query, FileFilter filter) {
        List<FileItem> result = new ArrayList<FileItem>();
        List<StorageVolume> volumes = CacheCleaner.getVolumes();
        if(null != volumes) {
            try {
                boolean includeSecondarySdCard = false;
                Map<String,MediaFileInfo> bucketMap = new HashMap<String, MediaFileInfo>();
                
                //判断媒体库里是否第二张sdcard媒体库数据
                if(volumes.size() > 1) {
                    includeSecondarySdCard = true;
                }
                
                //process result
                for(StorageVolume volume : volumes) {
                    if(volume.isReadOnly() && !volume.isRemovable()) {
                        continue;
                    }
                    
                    CategoryDbHelper dbHelper = CategoryDbHelper.getInstance(volume.root.getPath());
                    if(!dbHelper.isDatabaseFileExists()) {
                    	Log.e(TAG, "数据库库不存在 " + volume.root.getPath());
                        continue;
                    }
                    
                    List<MediaFileInfo> allMediaData = null;
                    // A null bucket name makes queryByBucket return one grouped row per bucket
                    // instead of single files; other types leave allMediaData null and add
                    // nothing.
                    if(FileCategory.Image == type) {    //process image
                        allMediaData = queryImages(dbHelper, null);
                    } else if(FileCategory.Video == type) {     //process video
                        allMediaData = queryVideos(dbHelper, null);
                    }
                    
                    if(null != allMediaData && allMediaData.size() != 0) {
                        for(MediaFileInfo media : allMediaData) {
                            if(includeSecondarySdCard) {
                                //如果已经扫描过
                                if(bucketMap.containsKey(media.getBucketName())) {
                                    continue;
                                } else {
                                    bucketMap.put(media.getBucketName(), media);
                                }
                            }
                            
                            // Overwrites the row's file name with its bucket name before
                            // fromFileBean converts it.
                            media.setFileName(media.getBucketName());
                            FileItem fileItem = FileItem.fromFileBean(media);
                            // Write and removal flags come from the volume, not from the file
                            // itself.
                            fileItem.writable = !volume.isReadOnly();
                            fileItem.removable = volume.isRemovable();
                            if(null == filter || filter.accept(fileItem)) {
                                fileItem.iconResId = 1;
                                fileItem.isDirectory = true;
                                result.add(fileItem);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
            }
            Collections.sort(result, FileSorter.getInstance().getComparator(query));
        }
        return result;
    }

    /**
     * Lists the actual Image or Video files in the named buckets on every volume that has a
     * database and is not read-only-and-fixed, then filters and sorts them. Returns null only when
     * bucketNameList is null or empty. Other failures are reported, and the partial list is still
     * sorted and returned. With secRoundScan set, each accepted image also goes through
     * ensureScanned so that missing thumbnails are requested.
     */
    List<FileItem> queryBuckets(FileCategory type, SortType query, FileFilter filter,
            String[] bucketNameList, boolean secRoundScan) {
    	List<FileItem> result = null;
    	if(null == bucketNameList || bucketNameList.length < 1) { 
    		Log.e("", "参数bucketNameList错误"); 
    		return null; 
    	}
    	result = new ArrayList<FileItem>();
    	List<StorageVolume> volumes = CacheCleaner.getVolumes();
        if(null != volumes) {
            try {
                //process result
                for(StorageVolume volume : volumes) {
                    if(volume.isReadOnly() && !volume.isRemovable()) {
                        continue;
                    }
                    
                    CategoryDbHelper dbHelper = CategoryDbHelper.getInstance(volume.root.getPath());
                    if(!dbHelper.isDatabaseFileExists()) {
                    	Log.e(TAG, "数据库库不存在 " + volume.root.getPath());
                        continue;
                    }
                    
                    // On each volume the rows from all requested buckets are merged; a name
                    // repeated in the array adds its rows twice.
                    List<MediaFileInfo> allMediaData = new ArrayList<MediaFileInfo>();
                    List<MediaFileInfo> oneMediaData = null;
                    // oneMediaData is not cleared between names, but each Image or Video call
                    // replaces it; for other types it stays null and nothing is added.
                    for (String bucketName : bucketNameList) {
                        if(FileCategory.Image == type) {    //process image
                        	oneMediaData = queryImages(dbHelper, bucketName);
                        } else if(FileCategory.Video == type) {     //process video
                        	oneMediaData = queryVideos(dbHelper, bucketName);
                        }
                        if (null != oneMediaData && oneMediaData.size() > 0) {
                        	allMediaData.addAll(oneMediaData);
                        }
					}
                    if(null != allMediaData && allMediaData.size() != 0) {
                        for(MediaFileInfo media : allMediaData) {
                            FileItem fileItem = FileItem.fromFileBean(media);
                            fileItem.writable = !volume.isReadOnly();
                            fileItem.removable = volume.isRemovable();
                            if(null == filter || filter.accept(fileItem)) {
                                result.add(fileItem);
                                // Thumbnails are checked only for images, and only for entries
                                // that passed the filter.
                                if(secRoundScan && FileCategory.Image == type) {
                                	ensureScanned(fileItem, dbHelper);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
            }
            Collections.sort(result, FileSorter.getInstance().getComparator(query));
        }
        return result;
    }
    
    /**
     * Only videos larger than 102400 bytes (100 × 1024) come back, because queryByBucket uses a
     * strict greater-than. An empty bucketName yields grouped folder rows reported as video_f_c,
     * and otherwise files are reported as video_c. video_c is shared with queryFiles, so only
     * whichever report comes first is sent.
     */
    private List queryVideos(CategoryDbHelper dbHelper, String bucketName) throws SQLException {
    	// 视频文件大小小于100K被过滤掉
    	int minSize = 100*1024; 
    	List<MediaFileInfo> allMediaData = queryByBucket(dbHelper.getVideoFileDao(), bucketName, minSize);
        if(TextUtils.isEmpty(bucketName)) {
            // 记录事件:video文件夹分类
        	reportCategoryStats("video_f_c", allMediaData.size());
        } else {
            // 记录事件:video分类
        	reportCategoryStats("video_c", allMediaData.size());
        }
		return allMediaData;
	}

    /**
     * When AppSettings.isShowImage() is true, only images over 102400 bytes are kept; otherwise
     * minSize 0 drops the size condition entirely. Reporting then follows the same
     * folder-versus-bucket split as queryVideos.
     */
    private List queryImages(CategoryDbHelper dbHelper, String bucketName) throws SQLException {
    	int minSize;
    	if(AppSettings.isShowImage()) {
    		minSize = 100*1024;
    	} else {
    		minSize = 0;
    	}
        List<MediaFileInfo> allMediaData = queryByBucket(dbHelper.getImageFileDao(), bucketName, minSize);
        if(TextUtils.isEmpty(bucketName)) {
            // 记录事件:image文件夹分类
            reportCategoryStats("image_f_c", allMediaData.size());
        } else {
            // 记录事件:图片分类
            reportCategoryStats("image_c", allMediaData.size());
        }
		return allMediaData;
	}

	/**
	 * Collects APK rows whose recorded path still exists on disk and turns each into an
	 * AppUpdateStatus, with the app name placed in mimeType and the database row passed to
	 * checkStatus. Accepted entries also go to ensureScanned, so thumbnails are requested for APKs
	 * too. SQL exceptions propagate to queryFiles.
	 */
	private List<FileItem> queryApks(FileFilter filter, List<StorageVolume> volumes) throws SQLException {
        List<FileItem> files = new ArrayList<FileItem>();
        
        if(null != volumes) {
            for(StorageVolume volume : volumes) {
                if(volume.isReadOnly() && !volume.isRemovable()) {
                    continue;
                }
                
                CategoryDbHelper dbHelper = CategoryDbHelper.getInstance(volume.root.getPath());
                if(!dbHelper.isDatabaseFileExists()) {
                	Log.e(TAG, "数据库库不存在 " + volume.root.getPath());
                    continue;
                }
                
                List<ApkFileBean> apkFileInfos = dbHelper.getApkFileDao().queryAll();
                for(ApkFileBean apkFileInfo : apkFileInfos) {
                    File file = new File(apkFileInfo.getFilePath());
                    if(file.exists()) {
                        AppUpdateStatus fileItem = new AppUpdateStatus();
                        fileItem.mimeType = apkFileInfo.getAppName();
                        fileItem.checkStatus(apkFileInfo);
                        fileItem.writable = !volume.isReadOnly();
                        fileItem.removable = volume.isRemovable();
                        if(null == filter || filter.accept(fileItem)) {
                            files.add(fileItem);
                            ensureScanned(fileItem, dbHelper);
                        }
                    }  
                }
                
            }
        }
        
        return files;
	}

	/**
	 * Works like queryApks but for documents: rows whose file no longer exists are dropped, and
	 * each kept entry is built field by field, with the file name stored both as fileName and as
	 * mimeType.
	 */
	private List<FileItem> queryDocs(FileFilter filter, List<StorageVolume> volumes) throws SQLException {
		List<FileItem> files = new ArrayList<FileItem>();
        
        if(null != volumes) {
            for(StorageVolume volume : volumes) {
                if(volume.isReadOnly() && !volume.isRemovable()) {
                    continue;
                }
                
                CategoryDbHelper dbHelper = CategoryDbHelper.getInstance(volume.root.getPath());
                if(!dbHelper.isDatabaseFileExists()) {
                	Log.e(TAG, "数据库库不存在 " + volume.root.getPath());
                    continue;
                }
                
                List<DocFileBean> docFiles = dbHelper.getDocFileDao().queryAll();
                for(DocFileBean info : docFiles) {
                    File file = new File(info.getFilePath());
                    if(file.exists()) {
                        FileItem fileItem = new FileItem();
                        fileItem.writable = !volume.isReadOnly();
                        fileItem.removable = volume.isRemovable();
                        fileItem.filePath = info.getFilePath();
                        fileItem.fileSize = info.getFileSize();
                        fileItem.mimeType = info.getFileName();
                        fileItem.fileName = info.getFileName();
                        if(null == filter || filter.accept(fileItem)) {
                            files.add(fileItem);
                        }
                    }
                }
            }
        }
        
        return files;
	}

	/**
	 * Lists every Audio or Video row from the volume databases with no size limit; any type other
	 * than Audio reads the video table. Unlike queryApks and queryDocs it does not check that
	 * files still exist. volumes must not be null, which queryFiles guarantees.
	 */
	private List<FileItem> queryMedia(FileFilter filter, FileCategory type, List<StorageVolume> volumes) throws SQLException {
		List<FileItem> files = new ArrayList<FileItem>();
        
        for(StorageVolume volume : volumes) {
            if(volume.isReadOnly() && !volume.isRemovable()) {
                continue;
            }
            
            CategoryDbHelper dbHelper = CategoryDbHelper.getInstance(volume.root.getPath());
            if(!dbHelper.isDatabaseFileExists()) {
            	Log.e(TAG, "数据库库不存在 " + volume.root.getPath());
                continue;
            }
            
            FileDao fileDao = null;
            if(type == FileCategory.Audio) {
                fileDao = dbHelper.getAudioFileDao();
            } else {
                fileDao = dbHelper.getVideoFileDao();
            }
            
            List<FileInfo> allMediaData = fileDao.queryAll();
            
            for (FileInfo mediaFileInfo : allMediaData) {
                FileItem fileItem = FileItem.fromFileBean(mediaFileInfo);
                fileItem.writable = !volume.isReadOnly();
                fileItem.removable = volume.isRemovable();
                if(null == filter || filter.accept(fileItem)) {
                    files.add(fileItem);
                }
            }
        }
        
        return files;
	}

	/**
	 * Builds an ORMLite query over one media table. An empty bucketName selects only file_name,
	 * file_path and bucket_name, grouped by bucket_name, giving one row per folder; otherwise the
	 * query matches that bucket exactly. A positive minSize adds file_size > minSize, joined with
	 * AND to the bucket match. Example: bucket "Camera" with minSize 102400 gives file_size >
	 * 102400 AND bucket_name = 'Camera'.
	 */
	private List<MediaFileInfo> queryByBucket(FileDao fileDao, String bucketName, int minSize) throws SQLException {
		QueryBuilder<MediaFileInfo, String> qb = fileDao.getDao().queryBuilder();
        Where<MediaFileInfo, String> where = null;
        boolean hasBucketName = true;
        List<MediaFileInfo> allMediaData= null;
        
        //make query
        if(TextUtils.isEmpty(bucketName)) {
            hasBucketName = false;
            qb = qb.selectColumns("file_name","file_path","bucket_name").groupBy("bucket_name");
        }
        
        if(minSize > 0) {
            where = qb.where().gt("file_size", minSize); 
        }

        if(hasBucketName) {
            if(where == null) {
                where = qb.where().eq("bucket_name", bucketName);
            } else {
                where = where.and().eq("bucket_name", bucketName);
            }
        }
        
        //exec query
        if(hasBucketName) {
            // Bucket queries go through the FileDao with the built condition.
            allMediaData = fileDao.query(where);
        } else {
            // The grouped query runs from the builder itself, which already carries any size
            // condition created by qb.where().
            allMediaData = qb.query();
        }
		return allMediaData;
	}
	
	/**
	 * Reports a category count to analytics at most once per category name for the life of the
	 * process, because pendingCategories only grows. The count is passed along with the numbers 1,
	 * 200 and 10.
	 */
	private void reportCategoryStats(String category, int result) {
		if (pendingCategories.contains(category))
			return;
		else 
			pendingCategories.add(category);
		AnalyticsHelper.reportRangeEventDefault(this, "category", category, 1, 200, 10, result);	
	}
	
	/**
	 * Timing reports are not deduplicated, so every task run sends one. The value is the elapsed
	 * milliseconds measured by the task classes, passed with the numbers 0, 2000 and 100.
	 */
	void reportCategoryTime(String category, int result) {
		AnalyticsHelper.reportRangeEventDefault(this, "category", category, 0, 2000, 100, result);		
	}
}
