/*
 * Wraps an ORMLite DAO for one table of a per-root category database so that file and thumbnail
 * paths are stored relative to a base directory but appear absolute to callers. The read methods
 * fetch rows and then rewrite the paths of FileInfo and MediaFileInfo rows in place by joining
 * them to the base. create writes a clone whose paths were made relative. Lookups and counts on
 * path columns convert the absolute argument the same way, so it matches the stored form. The
 * static path helpers also work on their own, for example to place thumbnails.
 */
package com.obdevo.tv.db;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.obdevo.tv.business.fileops.model.Copyable;
import com.obdevo.tv.business.fileops.model.FileDao;
import com.obdevo.tv.business.fileops.model.FileInfo;
import com.obdevo.tv.business.fileops.model.MediaFileInfo;
import com.obdevo.tv.business.scan.CategoryInfo;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.FileNameUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

public class CategoryDaoImpl<T, ID> implements FileDao<T, ID> {

    /**
     * Once set by the constructor this ends with the separator, unless it is null or empty, and
     * the join and strip helpers rely on that.
     */
    private String basePath;
    private Dao<T, ID> dao;
    
    public CategoryDaoImpl(String basePath, CategoryDbHelper dbHelper,
            Class<T> cls) throws SQLException {
        this.basePath = withTrailingSeparator(basePath);
        this.dao = dbHelper.getDao(cls);
    }
    
    /**
     * Null or empty input comes back unchanged. Otherwise one separator is appended only if
     * missing, so "/mnt/usb" becomes "/mnt/usb/" and "/mnt/usb/" stays as is.
     */
    public static String withTrailingSeparator(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!path.endsWith(File.separator)) {
                return path + File.separator;
            }
        }
        return path;
    }
    
    /**
     * Returns "" for an empty relative path, so an unset stored path stays empty instead of
     * turning into the base directory. One leading separator is dropped to avoid a double one:
     * ("/mnt/usb", "/Movies/a.mp4") gives "/mnt/usb/Movies/a.mp4".
     */
    public static String joinPath(String basePath, String relativePath) {
        if (TextUtils.isEmpty(relativePath)) {
            return "";
        }
        basePath = withTrailingSeparator(basePath);
        if (relativePath.startsWith(File.separator)) {
            relativePath = relativePath.substring(1);
        }
        return basePath + relativePath;
    }
    
    /**
     * Strips the base as a plain string prefix: ("/mnt/usb/Movies/a.mp4", "/mnt/usb") gives
     * "Movies/a.mp4". A path outside the base, or an empty argument, yields "". Adding the
     * separator first keeps "/mnt/usb2/x" from matching the base "/mnt/usb".
     */
    public static String relativePath(String longPath, String basePath) {
        if (TextUtils.isEmpty(longPath) || TextUtils.isEmpty(basePath)) {
            return "";
        }
        basePath = withTrailingSeparator(basePath);
        if (longPath.startsWith(basePath)) {
            int pos = basePath.length();
            String relative = longPath.substring(pos);
            return relative;
        }
        return "";
    }
    
    /**
     * The path relative to the base becomes one safe file name. It gets a .png or .jpg suffix by
     * category and goes either in the app-storage thumbnail directory or under the base's hidden
     * thumbnails folder. Unknown file types get "".
     */
    public static String getThumbnailPath(String filePath, String basePath) {
        CategoryInfo item = FileTypes.getCategory(filePath);
        if (item == null) {
            Log.e("CategoryDaoImpl", "不支持这个类型, 无法生成缩略图");
            return "";
        }
        String relativePath = relativePath(filePath, basePath);
        String thumbPath= FileNameUtils.toSafeFileName(relativePath);
        // Two types keep PNG thumbnails, all others JPEG
        if (item.type == FileTypes.TYPE_PNG || item.type == FileTypes.APK) {
            thumbPath += ".png";
        } else {
            thumbPath += ".jpg";
        }
        if (CacheCleaner.usesAppStorage(basePath)) {
            String path = CacheCleaner.getThumbnailDir(basePath);
            return path + thumbPath;
        }
        return PathUtils.join(basePath, "/.xbfile/.thumbnails", thumbPath);
    }
    
    /**
     * Takes the last segment of the parent path in upper case, so "/mnt/usb/DCIM/a.jpg" gives
     * "DCIM". Returns null when the parent contains no slash.
     */
    public static String getParentDirName(File file) {
        String path =file.getParent();
        int pos = path.lastIndexOf("/");
        if (pos < 0) {
            return null;
        }
        String folderName = path.substring(pos + 1).toUpperCase();
        return folderName;
    }
    
    public String getBasePath() {
        return basePath;
    }

    @Override
    public Dao<T, ID> getDao() {
        return dao;
    }
    
    @Override
    public List<T> queryAll() throws SQLException {
        List<T> list = dao.queryForAll();
        toAbsoluteFilePaths(list);
        toAbsoluteThumbPaths(list);
        return list;
    }

    @Override
    public List<T> queryByField(String field, Object value)
            throws SQLException {
        // For path columns the caller passes an absolute path, which is reduced to the stored
        // relative form before matching.
        if ("file_path".equals(field)
                || "thumbnail".equals(field)
                || "thumbnail".equals(field)) {
            String relativePath = relativePath((String) value, getBasePath());
            value = PathUtils.normalize(relativePath);
        }
        List<T> list = dao.queryForEq(field, value);
        toAbsoluteFilePaths(list);
        toAbsoluteThumbPaths(list);
        return list;
    }

    @Override
    public List<T> query(Where<T, ID> where)
            throws SQLException {
        List<T> list = where.query();
        toAbsoluteFilePaths(list);
        toAbsoluteThumbPaths(list);
        return list;
    }
    
    @Override
    public int create(T data) throws SQLException {
        if (data == null) {
            return -1;
        }
        // Inserts a clone so the caller's object keeps its absolute paths. The data must implement
        // Copyable or the cast in cloneItem fails. Null input returns -1 without touching the
        // database.
        T copyData = cloneItem(data);
        toRelativePaths(copyData);
        return dao.create(copyData);
    }
    
    @Override
    public long countByField(String field, Object value) throws SQLException {
        if ("file_path".equals(field)
                || "thumbnail".equals(field)
                || "thumbnail".equals(field)) {
            String relativePath = relativePath((String) value, getBasePath());
            value = PathUtils.normalize(relativePath);
        }
        // Counts through a query builder instead of loading rows, with the same path conversion as
        // queryByField.
        QueryBuilder<T, ID> qb = dao.queryBuilder();
        qb.where().eq(field, value);
        return qb.countOf();
    }
    
    @Override
    public int deleteById(ID id) throws SQLException {
        return dao.deleteById(id);
    }
    
    private boolean isFileItem(T data) {
        if (data == null) {
            return false;
        }
        return data instanceof FileInfo;
    }
    
    private void toRelativePaths(T data) {
        toRelativeFilePath(data);
        toRelativeThumbPath(data);
    }
    
    private void toAbsoluteFilePath(T data) {
        if (isFileItem(data)) {
            FileInfo item = (FileInfo) data;
            String path = item.getFilePath();
            path = joinPath(getBasePath(), path);
            item.setFilePath(path);
        }
    }
    
    private void toAbsoluteFilePaths(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Only the first element's type is checked, so a list is expected to hold one row type. If
        // the first element is not a FileInfo, the whole list is left untouched.
        if (!isFileItem(data.get(0))) {
            return;
        }
        for (T item : data) {
            toAbsoluteFilePath(item);
        }
    }
    
    /**
     * A path outside the base becomes "" here and is stored empty.
     */
    private void toRelativeFilePath(T data) {
        if (isFileItem(data)) {
            FileInfo item = (FileInfo) data;
            String path = item.getFilePath();
            path = relativePath(path, getBasePath());
            item.setFilePath(path);
        }
    }
    
    private boolean isThumbItem(T data) {
        if (data == null) {
            return false;
        }
        return data instanceof MediaFileInfo;
    }
    
    private void toAbsoluteThumbPath(T data) {
        if (isThumbItem(data)) {
            MediaFileInfo item = (MediaFileInfo) data;
            String thumbPath = item.getThumbPath();
            thumbPath = joinPath(getBasePath(), thumbPath);
            item.setThumbPath(thumbPath);
        }
    }
    
    private void toAbsoluteThumbPaths(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Same first-element check as for file paths, here against MediaFileInfo.
        if (!isThumbItem(data.get(0))) {
            return;
        }
        for (T item : data) {
            toAbsoluteThumbPath(item);
        }
    }
    
    private void toRelativeThumbPath(T data) {
        if (isThumbItem(data)) {
            MediaFileInfo item = (MediaFileInfo) data;
            String thumbPath = item.getThumbPath();
            thumbPath = relativePath(thumbPath, getBasePath());
            item.setThumbPath(thumbPath);
        }
    }
    
    private T cloneItem(T data) {
        if (data == null) {
            return null;
        }
        return (T) ((Copyable) data).clone();
    }
    
}
