/*
 * Keeps a per-volume database of media files (images, audio, video, APKs and office documents) in
 * step with the file system, along with thumbnail files for images, videos and APKs. The public
 * entry points post a PositionEvent, start the shared repeating timer and queue a task object,
 * built with this manager, through the inherited executeTask under task id 1 or 2. The
 * package-private methods take a volume root, get that root's CategoryDbHelper and do the work on
 * the calling thread. A scan drops stale rows, then walks directories recursively and inserts a
 * row for each matching file that has no row yet with the same file_path. A row is stale when its
 * file is gone or the file's lastModified differs from the stored dateModify, and its thumbnail
 * file is deleted along with it.
 */
package com.obdevo.tv.business.scan;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.fileops.model.FileDao;
import com.obdevo.tv.business.fileops.model.FileInfo;
import com.obdevo.tv.business.fileops.model.MediaFileInfo;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.PositionEvent;
import com.obdevo.tv.bean.InfoBean;
import com.obdevo.tv.bean.category.ApkFileBean;
import com.obdevo.tv.bean.category.AudioFileBean;
import com.obdevo.tv.bean.category.DocFileBean;
import com.obdevo.tv.bean.category.ImageFileBean;
import com.obdevo.tv.bean.category.VideoFileBean;
import com.obdevo.tv.db.CategoryDaoImpl;
import com.obdevo.tv.db.CategoryDbHelper;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.ThumbnailUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Singleton manager whose queued work is tracked by the base class under integer task ids;
 * hasScanTask checks ids 1 and 2, and clearDb cancels both.
 */
public class ScanManager extends AsyncTaskManager {

    private static final String TAG = ScanManager.class.getSimpleName();

    /**
     * Path fragments matched with String.contains, so a fragment anywhere in a path excludes it;
     * scanDirectory skips whole directories with these and processFile skips single files, which
     * keeps thumbnail output from being scanned back in as images.
     */
    public static String[] scanPath = new String[]{
            "/files/xbfile/thumbnails",
            "/.xbfile/.thumbnails",
            PathUtils.join("/xbfile/down", "smb"),
    };

    /**
     * Null while no timer runs; startTimer creates it and stopTimer cancels it and sets it back to
     * null.
     */
    private Timer timer;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ScanManager INSTANCE = new ScanManager();

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    /**
     * Queues a full scan, unless a task under id 1 is already pending.
     */
    public void scanAll() {
        try {
            // Only one id 1 task may be pending: a second call logs and returns without queuing or
            // posting the event. scanPath, scanVolume and scanByType use the same guard.
            if (hasTask(1)) {
                Log.e(TAG, "has full scan task!");
                return;
            }
            // The event is posted and the timer started before the task is queued, so both happen
            // even if executeTask then throws.
            EventPoster.postObject(new PositionEvent(3));
            startTimer();
            executeTask(new FullScanTask(this), null, 1, true);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

    }

    /**
     * Queues a task for one path under id 1. This is the public one-argument overload, not the
     * package-private scanPath(rootPath, path, category) below.
     */
    public void scanPath(String path) {
        try {
            if (hasTask(1)) {
                Log.e(TAG, "has full scan task!");
                return;
            }
            EventPoster.postObject(new PositionEvent(3));
            startTimer();
            executeTask(new PathScanTask(this, path), null, 1, true);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * Same guard and sequence as scanPath, with a VolumeScanTask.
     */
    public void scanVolume(String path) {
        try {
            if (hasTask(1)) {
                Log.e(TAG, "has full scan task!");
                return;
            }
            EventPoster.postObject(new PositionEvent(3));
            startTimer();
            executeTask(new VolumeScanTask(this, path), null, 1, true);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

    }

    /**
     * The volume root is resolved from the file path; a null or empty root means the file is not
     * on a known volume, and nothing is queued.
     */
    public void scanFile(String path) {
        try {
            String rootPath = CacheCleaner.getVolumePath(path);
            if (!TextUtils.isEmpty(rootPath)) {
                updateFile(rootPath, path);
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

    }

    /**
     * Queued under id 2 with no hasTask check, so a pending id 1 scan does not block it and
     * repeated calls each queue a task.
     */
    public void updateFile(String rootName, String originPath) {

        try {
            EventPoster.postObject(new PositionEvent(3));
            startTimer();
            executeTask(new UpdateFileTask(this, rootName, originPath), null, 2, false);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

    }

    /**
     * A null category is ignored without logging.
     */
    public void scanByType(final FileCategory fileCategory) {
        if (fileCategory != null) {
            try {
                if (hasTask(1)) {
                    Log.e(TAG, "has full scan task!");
                    return;
                }
                EventPoster.postObject(new PositionEvent(3));
                startTimer();
                executeTask(new RefreshTask(this, fileCategory), null, 1, true);
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
            }

        }
    }

    /**
     * Unlike scanAll, this does not check hasTask(1) before queuing its id 1 task.
     */
    public void rebuildAll() {
        try {
            EventPoster.postObject(new PositionEvent(3));
            startTimer();
            executeTask(new RefreshAllTask(this), null, 1, false);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * Queued under id 2 with no try/catch, so an exception here reaches the caller, unlike in the
     * other entry points.
     */
    public void rescanPathFor(String onlyOnePath, String root) {
        EventPoster.postObject(new PositionEvent(3));
        startTimer();
        executeTask(new RescanPathTask(this, onlyOnePath, root), null, 2, false);
    }

    /**
     * 删除某类文件的缩略图，并清空数据库中对应的表
     *
     * @param path     数据库所在的根目录
     * @param category 要清除的文件类型
     */
    void clearCategory(String path, FileCategory category) {
        // Each guard logs and returns early: empty path, missing directory, or no helper for that
        // root.
        try {
            if (TextUtils.isEmpty(path)) {
                Log.e(TAG, "path is null!");
                return;
            }
            if (!new File(path).exists()) {
                Log.e(TAG, "path not exist!");
                return;
            }
            CategoryDbHelper db = CategoryDbHelper.getInstance(path);
            if (db == null) {
                Log.e(TAG, "cannot get Db!");
                return;
            }
            // Thumbnail files are deleted before the tables are cleared, because their paths are
            // read from the rows about to be removed. Only Apk, Video and Image rows have
            // thumbnails deleted.
            if (category == FileCategory.ALL || category == FileCategory.Apk) {
                List<ApkFileBean> apks = db.getApkFileDao().queryAll();
                if (apks != null) {
                    for (ApkFileBean data : apks) {
                        deleteThumbnail(data);
                    }
                }
            }
            if (category == FileCategory.ALL || category == FileCategory.Video) {
                List<VideoFileBean> videos = db.getVideoFileDao().queryAll();
                if (videos != null) {
                    for (VideoFileBean data : videos) {
                        deleteThumbnail(data);
                    }
                }
            }
            if (category == FileCategory.ALL || category == FileCategory.Image) {
                List<ImageFileBean> images = db.getImageFileDao().queryAll();
                if (images != null) {
                    for (ImageFileBean data : images) {
                        deleteThumbnail(data);
                    }
                }
            }
            // ALL clears every table through clearAllTables; for Audio or Office no branch
            // matches, so nothing is deleted.
            if (category == FileCategory.ALL) {
                db.clearAllTables();
            } else if (category == FileCategory.Apk) {
                db.clearTable(ApkFileBean.class);
            } else if (category == FileCategory.Video) {
                db.clearTable(VideoFileBean.class);
            } else if (category == FileCategory.Image) {
                db.clearTable(ImageFileBean.class);
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * 检查数据库中某个文件的记录，文件不存在或已修改时删除该记录
     *
     * @param rootPath 数据库所在的根目录
     * @param path     要检查的文件
     * @param category 文件类型
     */
    final void removeStaleFile(String rootPath, String path, FileCategory category) throws SQLException {
        if (TextUtils.isEmpty(rootPath)) {
            Log.e(TAG, "path is null!");
            return;
        }
        if (!new File(rootPath).exists()) {
            Log.e(TAG, "path not exist!");
            return;
        }
        CategoryDbHelper db = CategoryDbHelper.getInstance(rootPath);
        if (db == null) {
            Log.e(TAG, "cannot get Db!");
            return;
        }
        // The APK DAO is fetched whatever the category, but it is only queried in the branch
        // below.
        FileDao<ApkFileBean, Integer> apkDao = db.getApkFileDao();
        if (category == FileCategory.ALL || category == FileCategory.Apk) {
            // Only the first row for the path is checked, and staleness is tested on the row's own
            // stored file path. Example: stored dateModify 1000 and lastModified now 2000 means
            // the row and its thumbnail are deleted.
            List<ApkFileBean> apks = apkDao.queryByField("file_path", path);
            if (apks != null && apks.size() > 0) {
                ApkFileBean data = apks.get(0);
                File file = new File(data.getFilePath());
                if (!file.exists() || file.lastModified() != data.getDateModify()) {
                    apkDao.deleteById(data.getId());
                    deleteThumbnail(data);
                }
            }
        }
        if (category == FileCategory.ALL || category == FileCategory.Video) {
            FileDao<VideoFileBean, Integer> fileDao = db.getVideoFileDao();
            List<VideoFileBean> videos = fileDao.queryByField("file_path", path);
            if (videos != null && videos.size() > 0) {
                VideoFileBean data = videos.get(0);
                File file = new File(data.getFilePath());
                if (!file.exists() || file.lastModified() != data.getDateModify()) {
                    fileDao.deleteById(data.getId());
                    deleteThumbnail(data);
                }
            }
        }
        // Audio and office rows have no thumbnail, so only the row is deleted.
        if (category == FileCategory.ALL || category == FileCategory.Audio) {
            FileDao<AudioFileBean, Integer> fileDao = db.getAudioFileDao();
            List<AudioFileBean> audios = fileDao.queryByField("file_path", path);
            if (audios != null && audios.size() > 0) {
                AudioFileBean data = audios.get(0);
                File file = new File(data.getFilePath());
                if (!file.exists() || file.lastModified() != data.getDateModify()) {
                    fileDao.deleteById(data.getId());
                }
            }
        }
        if (category == FileCategory.ALL || category == FileCategory.Image) {
            FileDao<ImageFileBean, Integer> fileDao = db.getImageFileDao();
            List<ImageFileBean> images = fileDao.queryByField("file_path", path);
            if (images != null && images.size() > 0) {
                ImageFileBean data = images.get(0);
                File file = new File(data.getFilePath());
                if (!file.exists() || file.lastModified() != data.getDateModify()) {
                    fileDao.deleteById(data.getId());
                    deleteThumbnail(data);
                }
            }
        }
        if (category == FileCategory.ALL || category == FileCategory.Office) {
            FileDao<DocFileBean, Integer> fileDao = db.getDocFileDao();
            List<DocFileBean> docs = fileDao.queryByField("file_path", path);
            if (docs != null && docs.size() > 0) {
                DocFileBean data = docs.get(0);
                File file = new File(data.getFilePath());
                if (!file.exists() || file.lastModified() != data.getDateModify()) {
                    fileDao.deleteById(data.getId());
                }
            }
        }
    }

    /**
     * 扫描某个path路径下所有文件，区分FileCategory文件类型
     *
     * @param path     扫描某个路径
     * @param category 扫描哪类文件
     */
    void scanAndRecord(String path, boolean clean, FileCategory category) {
        try {
            if (TextUtils.isEmpty(path)) {
                Log.e(TAG, "path is null!");
                return;
            }
            if (!new File(path).exists()) {
                Log.e(TAG, "path not exist!");
                return;
            }
            // The helper is keyed by the same path that is scanned, so the volume root is also the
            // scan's starting directory.
            CategoryDbHelper db = CategoryDbHelper.getInstance(path);
            if (db == null) {
                Log.e(TAG, "cannot get Db!");
                return;
            }
            long tScanStart = System.currentTimeMillis();
            long tScanPreProcess, tScanEnd;

            // With clean false, removeStaleRecords deletes every row of the category and the walk
            // rebuilds the rows; with clean true only missing or modified files lose their rows.
            // clean is also passed on as checkThumb.
            try {
                // remove stale entries
                removeStaleRecords(db, category, clean);
                tScanPreProcess = System.currentTimeMillis();
                // process file system
                scanDirectory(new File(path), db, category, clean, 0);
                tScanEnd = System.currentTimeMillis();
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
                // On failure the scan is not recorded and no timings are reported.
                return;
            }

            // record scan info
            recordScanInfo(path, tScanStart, category);
            long tScanOver = System.currentTimeMillis();
            // report scan duration
            AnalyticsHelper.reportRangeEventUnit(this, "scan", "pre_scan_time",
                    100, 10000, 500, (int) (tScanPreProcess - tScanStart), TimeUnit.MILLISECONDS);
            AnalyticsHelper.reportRangeEventUnit(this, "scan", "scan_time",
                    1000, 30000, 1000, (int) (tScanEnd - tScanPreProcess), TimeUnit.SECONDS);
            AnalyticsHelper.reportRangeEventUnit(this, "scan", "total_time",
                    1000, 30000, 1000, (int) (tScanOver - tScanStart), TimeUnit.SECONDS);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

    }

    /**
     * 扫描path路径下所有文件，区分FileCategory文件类型
     *
     * @param rootPath 扫描某个路径
     * @param path     扫描某个文件/或文件夹
     */
    final void scanPath(String rootPath, String path, FileCategory category) {
        try {
            if (TextUtils.isEmpty(rootPath) || TextUtils.isEmpty(path)) {
                Log.e(TAG, "path is null!");
                return;
            }
            if (!new File(rootPath).exists()) {
                Log.e(TAG, "path not exist!");
                return;
            }
            // Unlike scanAndRecord, the database root and the scan target can differ, so one file
            // or subfolder can be indexed into its volume's database.
            CategoryDbHelper db = CategoryDbHelper.getInstance(rootPath);
            if (db == null) {
                Log.e(TAG, "cannot get Db!");
                return;
            }
            long tScanStart = System.currentTimeMillis();

            File destFile = new File(path);
            // A directory is walked with checkThumb true. A single file goes through processFile
            // with override false, which only inserts a missing row and does no thumbnail work.
            if (destFile.isDirectory()) {
                scanDirectory(destFile, db, category, true, 0);
            } else {
                if (FileHelper.isMediaFile(destFile.getPath())) {
                    try {
                        processFile(destFile, db, category, false, true);
                    } catch (Exception e) {
                        ErrorReporter.reportIfEnabled(e);
                    }
                }
            }
            long tScanOver = System.currentTimeMillis();
            // Only the elapsed time is logged; nothing is recorded in the database.
            String d = "" + path + " scanPath time: " + (tScanOver - tScanStart) + "ms\n";
            Log.e(TAG, d);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

    }

    /**
     * 生成path路径的缩略图（如果没有的话）如果有，什么都不做
     *
     * @param rootPath 扫描某个路径
     * @param path     扫描某个文件/或文件夹
     * @param category 类型
     * @return 是否生成成功
     */
    public boolean ensureThumb(String rootPath, String path, FileCategory category) {
        // Returns false for bad input, a directory, a non-media file, or a thumbnail that already
        // exists, because thumbSaved is only set when a thumbnail is attempted.
        try {
            if (TextUtils.isEmpty(rootPath) || TextUtils.isEmpty(path)) {
                Log.e(TAG, "path is null!");
                return false;
            }
            if (!new File(rootPath).exists()) {
                Log.e(TAG, "path not exist!");
                return false;
            }
            File destFile = new File(path);
            if (destFile.isDirectory()) {
                Log.e(TAG, "cannot be dir!");
                return false;
            }
            boolean thumbSaved = false;
            if (FileHelper.isMediaFile(destFile.getPath())) {
                // The expected thumbnail location comes from the source path and the volume root.
                // If a file is already there, no database work is done.
                File dest = new File(CategoryDaoImpl.getThumbnailPath(destFile.getPath(), rootPath));
                if (!dest.exists()) {
                    long tScanStart = System.currentTimeMillis();
                    CategoryDbHelper db = CategoryDbHelper.getInstance(rootPath);
                    if (db == null) {
                        Log.e(TAG, "cannot get Db!");
                        return false;
                    }
                    // override true builds a fresh bean and, for images and APKs, always
                    // regenerates the thumbnail; an existing row is not inserted again or updated.
                    processFile(destFile, db, category, true, true);
                    // The path is recomputed with the helper's own root, and the result is true
                    // only if a thumbnail file now exists there.
                    dest = new File(CategoryDaoImpl.getThumbnailPath(destFile.getPath(), db.getRootPath()));
                    thumbSaved = dest.exists();

                    long tScanOver = System.currentTimeMillis();
                    String d = "" + path + " scanThumb time: " + (tScanOver - tScanStart) + "ms\n";
                    Log.e(TAG, d);
                }
            }
            return thumbSaved;
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return false;
    }

    /**
     * 从数据库中移除文件已不存在或已修改的条目
     *
     * @param path 数据库所在的根目录
     */
    final void removeMissingEntries(String path) {
        // The same guards as scanAndRecord come first, so a missing volume never opens a database.
        if (TextUtils.isEmpty(path)) {
            Log.e(TAG, "path is null!");
            return;
        }
        if (!new File(path).exists()) {
            Log.e(TAG, "path not exist!");
            return;
        }
        CategoryDbHelper db = CategoryDbHelper.getInstance(path);
        if (db == null) {
            Log.e(TAG, "cannot get Db!");
            return;
        }
        try {
            // clean true keeps rows whose files still exist unchanged and deletes the rest across
            // all five tables.
            removeStaleRecords(db, FileCategory.ALL, true);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    public void clearDb(String path) {
        try {
            // Both task ids are cancelled before the helper for this path is released.
            cancelTask(1);
            cancelTask(2);
            CategoryDbHelper.releaseInstance(path);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    final void clearDatabase(String dbRoot) {
        try {
            // Rows are cleared first, then the whole thumbnail directory is removed recursively;
            // any failure is reported and stops the remaining steps.
            CategoryDbHelper instance = CategoryDbHelper.getInstance(dbRoot);
            instance.clearAllTables();
            deleteThumbs(dbRoot);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    public boolean hasScanTask() {
        // Either id counts, so a pending single-file update (id 2) also reports a scan in
        // progress.
        return hasTask(1) || hasTask(2);
    }

    /**
     * Thumbnails live either in an app-storage directory from CacheCleaner or under
     * "/.xbfile/.thumbnails" on the volume, chosen by usesAppStorage for this path.
     */
    private void deleteThumbs(String path) {
        try {
            if (CacheCleaner.usesAppStorage(path)) {
                org.apache.commons.io.FileUtils.deleteDirectory(new File(CacheCleaner.getThumbnailDir(path)));
            } else {
                org.apache.commons.io.FileUtils.deleteDirectory(new File(PathUtils.join(path, "/.xbfile/.thumbnails")));
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * 递归扫描文件夹
     *
     * @param dir      要扫描的文件夹
     * @param db       当加载到符合条件时，数据库里面若不存在就会插入
     * @param category 想要过滤的类型(这样可以减少插入的条数，类型不符合的在上层就过滤了)
     */
    private void scanDirectory(File dir, CategoryDbHelper db, FileCategory category, boolean checkThumb, int currentDepth) {
        // Called on a file path, it logs and returns without scanning.
        if (!dir.isDirectory()) {
            Log.e(TAG, "processDir path is file!");
            return;
        }
        //跳过缩略图和下载临时文件夹，加快Scan速度
        for (String path : scanPath) {
            if (dir.getPath().contains(path)) {
                return;
            }
        }

        try {
            //跳过符号链接，避免递归扫描死循环
            if (!dir.getAbsolutePath().equals(dir.getCanonicalPath())) {
                return;
            }
        } catch (IOException e) {
            // If the canonical path cannot be read, the error is logged and the directory is still
            // scanned.
            Log.e(TAG, "processDir error path = " + dir.getPath());
        }

        //限制递归深度
        currentDepth++;
        // The root call starts at depth 0 and counts as level 1. A directory nested 20 levels
        // below the root reaches 21 and returns without listing.
        if (currentDepth > 20) {
            Log.e(TAG, "processDir 递归太多了");
            return;
        }

        // listFiles returns null when the directory cannot be read, which ends this branch
        // quietly.
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File path : list) {
            // The isMediaFile filter runs on directories as well as files, so a subdirectory is
            // descended into only if its path passes it.
            if (!FileHelper.isMediaFile(path.getPath())) {
                continue;
            }

            if (path.isDirectory()) {// 如果为二级目录
                scanDirectory(path, db, category, checkThumb, currentDepth);//递归遍历二级子目录
            } else {// 如果为文件
                try {
                    // A failure on one file is reported and the loop goes on to the next entry.
                    processFile(path, db, category, false, checkThumb);
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }
            }
        }
    }

    // 符合条件时，数据库里面若不存在就会插入.
    private void processFile(File file, CategoryDbHelper db, FileCategory category,
                             boolean override, boolean checkThumb) throws SQLException {
        // A null category info means the file type is not recognised, so the file is ignored.
        CategoryInfo categoryInfo = FileTypes.getCategoryInfo(file.getPath());
        if (categoryInfo == null) {
            return;
        }
        if (PathUtils.isHidden(file.getName())) {
            //过滤所有隐藏文件
            return;
        }

        // 跳过缩略图和下载临时文件夹中的文件
        for (String path : scanPath) {
            if (file.getPath().contains(path)) {
                return;
            }
        }

        //图片
        if ((category == FileCategory.ALL || category == FileCategory.Image)
                && FileTypes.isImage(categoryInfo.type)) {
            FileDao<ImageFileBean, Integer> fileDao = db.getImageFileDao();
            if (fileDao == null) {
                return;
            }
            FileInfo mediaFileInfo = null;
            ImageFileBean imageFileInfo = null;

            // When override is set, a bean is built even if a row exists, but create runs only
            // when no row exists, so an existing row is never updated here.
            boolean hasInfo = Boolean.valueOf(hasRecord(file.getPath(), fileDao));
            if (!hasInfo || override) {
                imageFileInfo = new ImageFileBean();
                mediaFileInfo = imageFileInfo;
                fillFileInfo(file, mediaFileInfo);
                imageFileInfo.setBucketName(CategoryDaoImpl.getParentDirName(file));
                imageFileInfo.setThumbPath(CategoryDaoImpl.getThumbnailPath(file.getPath(), db.getRootPath()));
                // Width and height are read from the image when its row is built.
                Point size = ThumbnailUtil.getImageSize(file.getPath());
                imageFileInfo.setWidth(size.x);
                imageFileInfo.setHeight(size.y);
            }
            if (!hasInfo) {
                fileDao.create((ImageFileBean) mediaFileInfo);
            }
            // Without override, image work stops after the insert, and no thumbnail is generated.
            if (!override) {
                return;
            }
            // Here override is true, so imageFileInfo was built. checkThumb true regenerates only
            // a missing thumbnail; false always regenerates it.
            if (!checkThumb || !new File(imageFileInfo.getThumbPath()).exists()) {
                regenerateThumbnail(imageFileInfo);
            }
        }
        //音频
        else if ((category == FileCategory.ALL || category == FileCategory.Audio)
                && FileTypes.isAudio(categoryInfo.type)) {
            FileDao<AudioFileBean, Integer> fileDao = db.getAudioFileDao();
            if (fileDao == null) {
                return;
            }
            FileInfo mediaFileInfo = null;
            AudioFileBean audioFileInfo = null;

            // Audio rows only get the basic file fields; no thumbnail is planned or made.
            boolean hasInfo = Boolean.valueOf(hasRecord(file.getPath(), fileDao));
            if (!hasInfo || override) {
                audioFileInfo = new AudioFileBean();
                mediaFileInfo = audioFileInfo;
                fillFileInfo(file, mediaFileInfo);
            }
            if (!hasInfo) {
                fileDao.create((AudioFileBean) mediaFileInfo);
            }
        }
        //视频
        else if ((category == FileCategory.ALL || category == FileCategory.Video)
                && FileTypes.isVideo(categoryInfo.type)) {
            FileDao<VideoFileBean, Integer> fileDao = db.getVideoFileDao();
            if (fileDao == null) {
                return;
            }
            FileInfo mediaFileInfo = null;
            VideoFileBean videoFileInfo = null;

            boolean hasInfo = Boolean.valueOf(hasRecord(file.getPath(), fileDao));
            // Video rows store a bucket name and a planned thumbnail path, but no thumbnail is
            // generated in this branch.
            if (!hasInfo || override) {
                videoFileInfo = new VideoFileBean();
                mediaFileInfo = videoFileInfo;
                fillFileInfo(file, mediaFileInfo);
                videoFileInfo.setBucketName(CategoryDaoImpl.getParentDirName(file));
                videoFileInfo.setThumbPath(CategoryDaoImpl.getThumbnailPath(file.getPath(), db.getRootPath()));
            }
            if (!hasInfo) {
                fileDao.create((VideoFileBean) mediaFileInfo);
            }
        }
        //安装包
        else if ((category == FileCategory.ALL || category == FileCategory.Apk)
                && FileTypes.isApk(categoryInfo.type)) {
            FileDao<ApkFileBean, Integer> fileDao = db.getApkFileDao();
            if (fileDao == null) {
                return;
            }
            FileInfo mediaFileInfo = null;
            ApkFileBean apkfileInfo = null;

            boolean hasInfo = Boolean.valueOf(hasRecord(file.getPath(), fileDao));
            if (!hasInfo || override) {
                apkfileInfo = new ApkFileBean();
                mediaFileInfo = apkfileInfo;
                fillFileInfo(file, mediaFileInfo);
                apkfileInfo.setThumbPath(CategoryDaoImpl.getThumbnailPath(file.getPath(), db.getRootPath()));
            }
            if (!hasInfo) {
                // Archive package info is read only for new rows; if it is null, the row is still
                // saved, without app name, package or version.
                PackageInfo pack = PackageUtils.getArchivePackageInfo(apkfileInfo.getFilePath());
                if (pack != null) {
                    apkfileInfo.setAppName(PackageUtils.toDisplayName(
                            PackageUtils.loadAppLabel(apkfileInfo.getFilePath(), pack)));
                    apkfileInfo.setPackageName(pack.packageName);
                    apkfileInfo.setVersionCode(pack.versionCode);
                }
                fileDao.create((ApkFileBean) mediaFileInfo);
            }
            if (!override) {
                return;
            }
            // The same thumbnail rule as for images, using the app icon from the archive.
            if (!checkThumb || !new File(apkfileInfo.getThumbPath()).exists()) {
                regenerateThumbnail(apkfileInfo);
            }
        }
        //office组件
        else if ((category == FileCategory.ALL || category == FileCategory.Office)
                && FileTypes.isOffice(categoryInfo.type)) {
            FileDao<DocFileBean, Integer> fileDao = db.getDocFileDao();
            if (fileDao == null) {
                return;
            }
            FileInfo mediaFileInfo = null;
            DocFileBean docFileInfo = null;

            boolean hasInfo = Boolean.valueOf(hasRecord(file.getPath(), fileDao));
            if (!hasInfo || override) {
                docFileInfo = new DocFileBean();
                mediaFileInfo = docFileInfo;
                fillFileInfo(file, mediaFileInfo);
            }
            Log.i("tag_error", "保存数据：" + mediaFileInfo);
            // For a new document row, a fresh DocFileBean is filled directly from the file and
            // inserted. Its JSON is logged under "tag_error" first.
            if (!hasInfo) {
                if (mediaFileInfo != null) {
                    docFileInfo = new DocFileBean();
                    mediaFileInfo = docFileInfo;
                }
                docFileInfo.setFilePath(file.getPath());
                docFileInfo.setFileName(file.getName());
                docFileInfo.setFileSize(file.length());
                docFileInfo.setDateModify(file.lastModified());
                String json = new Gson().toJson(mediaFileInfo);
                Log.i("tag_error", json);

                fileDao.create((DocFileBean) mediaFileInfo);
            }
        }
    }

    /**
     * 数据库中是否已经有该path的文件记录
     */
    private boolean hasRecord(String path, FileDao fileDao) throws SQLException {
        // Counts rows with the same file_path, so duplicates still count as one existing record.
        long hasResult = fileDao.countByField("file_path", path);
        return hasResult > 0;
    }

    /**
     * 填充文件的基本信息
     */
    private void fillFileInfo(File file, FileInfo mediaFileInfo) {
        // These are the fields removeStaleRecords compares later. For a file that does not exist,
        // File reports 0 for both lastModified and length.
        mediaFileInfo.setDateModify(file.lastModified());
        mediaFileInfo.setFileName(file.getName());
        mediaFileInfo.setFilePath(file.getPath());
        mediaFileInfo.setFileSize(file.length());
    }

    /**
     * 删除数据库中的记录：clean为true时只删除文件不存在或修改时间已变化的记录，否则全部删除
     */
    private void removeStaleRecords(CategoryDbHelper db, FileCategory fileType, boolean clean) throws SQLException {
        // A row is deleted when clean is false, or when its file is missing or modified. Example:
        // with clean true, stored 5000 and lastModified 5000 keep the row; 6000 deletes it.
        if (fileType == FileCategory.ALL || fileType == FileCategory.Apk) {
            FileDao<ApkFileBean, Integer> fileDao = db.getApkFileDao();
            List<ApkFileBean> apkFileInfos = fileDao.queryAll();
            if (apkFileInfos != null) {
                for (ApkFileBean data : apkFileInfos) {
                    File file = new File(data.getFilePath());
                    if (!clean || !file.exists() || file.lastModified() != data.getDateModify()) {
                        fileDao.deleteById(data.getId());

                        deleteThumbnail(data);
                    }
                }
            }
        }

        if (fileType == FileCategory.ALL || fileType == FileCategory.Video) {
            FileDao<VideoFileBean, Integer> fileDao = db.getVideoFileDao();
            List<VideoFileBean> videos = fileDao.queryAll();
            if (videos != null) {
                for (VideoFileBean data : videos) {
                    File file = new File(data.getFilePath());
                    if (!clean || !file.exists() || file.lastModified() != data.getDateModify()) {
                        fileDao.deleteById(data.getId());
                        deleteThumbnail(data);
                    }
                }
            }
        }

        if (fileType == FileCategory.ALL || fileType == FileCategory.Audio) {
            FileDao<AudioFileBean, Integer> fileDao = db.getAudioFileDao();
            List<AudioFileBean> audios = fileDao.queryAll();
            if (audios != null) {
                for (AudioFileBean data : audios) {
                    File file = new File(data.getFilePath());
                    if (!clean || !file.exists() || file.lastModified() != data.getDateModify()) {
                        fileDao.deleteById(data.getId());
                    }
                }
            }
        }

        if (fileType == FileCategory.ALL || fileType == FileCategory.Image) {
            FileDao<ImageFileBean, Integer> fileDao = db.getImageFileDao();
            List<ImageFileBean> images = fileDao.queryAll();
            if (images != null) {
                for (ImageFileBean data : images) {
                    File file = new File(data.getFilePath());
                    if (!clean || !file.exists() || file.lastModified() != data.getDateModify()) {
                        fileDao.deleteById(data.getId());
                        deleteThumbnail(data);
                    }
                }
            }
        }

        if (fileType == FileCategory.ALL || fileType == FileCategory.Office) {
            FileDao<DocFileBean, Integer> fileDao = db.getDocFileDao();
            List<DocFileBean> docs = fileDao.queryAll();
            if (docs != null) {
                for (DocFileBean data : docs) {
                    File file = new File(data.getFilePath());
                    if (!clean || !file.exists() || file.lastModified() != data.getDateModify()) {
                        fileDao.deleteById(data.getId());
                    }
                }
            }
        }
    }

    /**
     * The parent directory is created first, since the save helpers write straight to the
     * thumbnail path. Audio and document beans match no branch and get nothing.
     */
    private void regenerateThumbnail(MediaFileInfo mediaFileInfo) {
        ensureParentDir(mediaFileInfo.getThumbPath());
        if (mediaFileInfo instanceof ApkFileBean) {
            ThumbnailUtil.saveAppIcon(mediaFileInfo.getFilePath(), mediaFileInfo.getThumbPath());
            //删除缓存的icon
            ImageLoader.getInstance().getMemoryCache().remove(mediaFileInfo.getFilePath());
        } else if (mediaFileInfo instanceof ImageFileBean) {
            // Image thumbnails default to JPEG; PNG is used only when the thumbnail path itself is
            // typed as PNG.
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            CategoryInfo imageInfo = FileTypes.getCategoryInfo(mediaFileInfo.getThumbPath());
            if (imageInfo != null && imageInfo.type == FileTypes.TYPE_PNG) {
                compressFormat = Bitmap.CompressFormat.PNG;
            }
            ThumbnailUtil.saveImageThumbnail(compressFormat, mediaFileInfo.getFilePath(), mediaFileInfo.getThumbPath());
            //删除缓存
            ImageLoader.getInstance().getMemoryCache().remove(mediaFileInfo.getFilePath());
        } else if (mediaFileInfo instanceof VideoFileBean) {
            // After each save, the memory-cache entry keyed by the source path is evicted, so the
            // image loader reloads the new thumbnail.
            ThumbnailUtil.saveVideoThumbnail(Bitmap.CompressFormat.JPEG, mediaFileInfo.getFilePath(), mediaFileInfo.getThumbPath());
            //删除缓存
            ImageLoader.getInstance().getMemoryCache().remove(mediaFileInfo.getFilePath());
        }
    }

    private void deleteThumbnail(MediaFileInfo ref) {
        try {
            // File.delete's result is ignored, so a thumbnail that is already gone causes no
            // error.
            File dest = new File(ref.getThumbPath());
            dest.delete();
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    private void ensureParentDir(String the) {
        // mkdirs' result is ignored; if it fails, the save that follows is left to fail.
        File f = new File(the).getParentFile();
        if (!f.exists()) {
            //noinspection ResultOfMethodCallIgnored
            f.mkdirs();
        }
    }

    /**
     * 在数据库中记录已完成扫描
     *
     * @param path       卷标
     * @param tScanStart 记录扫描的起始
     * @param fileType   类型
     */
    private void recordScanInfo(String path, long tScanStart, FileCategory fileType) throws SQLException {
        // Called by scanAndRecord only after both removeStaleRecords and scanDirectory return, so
        // the row marks a finished scan. The helper is looked up again by path rather than passed
        // in.
        Dao<InfoBean, Integer> infoDao = CategoryDbHelper.getInstance(path).getInfoDao();
        InfoBean infoData = new InfoBean();
        infoData.setKey(2);
        infoData.setlValue(1L);
        infoDao.createOrUpdate(infoData);
    }

    private void startTimer() {
        // Runs first after 200 ms and then every 1000 ms; while a timer exists, later calls add
        // nothing.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new ScanTimerTask(this), 200, 1000);
        }
    }

    final void stopTimer() {
        // The field is nulled after cancel because a cancelled java.util.Timer cannot schedule
        // again, so the next startTimer needs a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
