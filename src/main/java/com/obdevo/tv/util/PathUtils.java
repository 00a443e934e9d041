package com.obdevo.tv.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.obdevo.tv.GlobalApplication;

import java.io.File;

/**
 * Path strings for local files and "smb://" URLs. SMB directory paths end with "/", so name and
 * parent lookups ignore one trailing separator.
 */
public class PathUtils {

    /**
     * Joins the parts with exactly one "/" between each two: ("/mnt/usb/", "/.xbfile", "a.db")
     * gives "/mnt/usb/.xbfile/a.db".
     */
    public static String joinPath(String... parts) {
        String path = parts[0];
        for (int i = 1; i < parts.length; i++) {
            String left = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            String right = parts[i].startsWith("/") ? parts[i].substring(1) : parts[i];
            path = left + "/" + right;
        }
        return path;
    }

    public static String join(String... parts) {
        return joinPath(parts);
    }

    /**
     * Joins dir and name; a directory path gets a trailing "/" (needed for SMB directories).
     */
    public static String joinPath(String dir, String name, boolean isDir) {
        String path = joinPath(dir, name);
        return isDir && !path.endsWith("/") ? path + "/" : path;
    }

    public static String buildPath(String dir, String name, boolean isDir) {
        return joinPath(dir, name, isDir);
    }

    /**
     * The last segment: "smb://host/share/dir/" gives "dir", "/sdcard/a.mp4" gives "a.mp4".
     */
    public static String getFileName(String path) {
        String s = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return s.substring(s.lastIndexOf('/') + 1);
    }

    public static String getName(String path) {
        return getFileName(path);
    }

    /**
     * The parent path. SMB parents keep their trailing "/": "smb://host/share/dir/" gives
     * "smb://host/share/"; "/sdcard/a.mp4" gives "/sdcard".
     */
    public static String getParent(String path) {
        String s = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        int pos = s.lastIndexOf('/');
        if (pos < 0) {
            return "";
        }
        if (path.startsWith("smb://")) {
            return s.substring(0, pos + 1);
        }
        return pos == 0 ? "/" : s.substring(0, pos);
    }

    /**
     * The extension of the last segment without the dot, "" when there is none; never null.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The name without its last extension: "a.tar.gz" gives "a.tar".
     */
    public static String getBaseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * Collapses repeated separators; a clean relative path comes back unchanged.
     */
    public static String normalize(String path) {
        return path == null ? null : path.replaceAll("/{2,}", "/");
    }

    /**
     * A name starting with "." is hidden.
     */
    public static boolean isHidden(String name) {
        return name != null && name.startsWith(".");
    }

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path);
    }

    /**
     * True when the last segment of the path is not hidden.
     */
    public static boolean isNotHidden(String path) {
        return !isHidden(getFileName(path));
    }

    public static String formatSize(long size) {
        return Formatter.formatFileSize(GlobalApplication.context, size);
    }

    /**
     * Total RAM in bytes.
     */
    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) GlobalApplication.context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * The app's external files dirs, one per mounted volume (entries may be null).
     */
    public static File[] getStorageRoots(String type) {
        return GlobalApplication.context.getExternalFilesDirs(type);
    }

    /**
     * Free space for the path, or null when the path does not exist locally.
     */
    public static StorageStats getFileStats(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        StorageStats stats = new StorageStats();
        stats.availableBytes = file.getUsableSpace();
        return stats;
    }

    /**
     * The app's internal files dir, the download dir of last resort.
     */
    public static String getRootDir() {
        return GlobalApplication.context.getFilesDir().getPath();
    }
}
