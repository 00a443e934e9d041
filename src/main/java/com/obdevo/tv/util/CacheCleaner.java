package com.obdevo.tv.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of mounted storage volumes and tells where per-volume data (category database,
 * thumbnails, downloads) lives. The volumes are the primary external storage (internal) and every
 * other volume that holds one of the app's external files dirs (removable drives). The list is
 * built on first use and dropped by clean() and clearCache() when volumes come and go.
 */
public class CacheCleaner {

    /** Last reported volume counts; -1 so that the first report always fires. */
    public static int usbCount = -1;
    public static int localCount = -1;

    private static List<StorageVolume> volumes;

    public static synchronized List<StorageVolume> getVolumes() {
        if (volumes == null) {
            List<StorageVolume> list = new ArrayList<StorageVolume>();
            File primary = Environment.getExternalStorageDirectory();
            if (primary != null && primary.isDirectory()) {
                list.add(new StorageVolume(primary, VolumeType.INTERNAL));
            }
            File[] dirs = PathUtils.getStorageRoots(null);
            if (dirs != null) {
                for (File dir : dirs) {
                    if (dir == null) {
                        continue;
                    }
                    // <root>/Android/data/<package>/files
                    String path = dir.getPath();
                    int pos = path.indexOf("/Android/data/");
                    if (pos > 0 && findVolume(list, path) == null) {
                        list.add(new StorageVolume(new File(path.substring(0, pos)), VolumeType.USB));
                    }
                }
            }
            volumes = list;
        }
        return volumes;
    }

    private static StorageVolume findVolume(List<StorageVolume> list, String path) {
        StorageVolume found = null;
        if (!TextUtils.isEmpty(path)) {
            for (StorageVolume v : list) {
                String root = v.root.getPath();
                if ((path.equals(root) || path.startsWith(root + "/"))
                        && (found == null || root.length() > found.root.getPath().length())) {
                    found = v;
                }
            }
        }
        return found;
    }

    /**
     * The volume that holds the path, or null.
     */
    public static StorageVolume getVolume(String path) {
        return findVolume(getVolumes(), path);
    }

    /**
     * The root path of the volume that holds the path, or null.
     */
    public static String getVolumePath(String path) {
        StorageVolume v = getVolume(path);
        return v == null ? null : v.root.getPath();
    }

    /**
     * The root path of the volume that holds the path, or "" (a category opened without a path
     * covers every volume; the explorer strips this prefix from paths).
     */
    public static String resolvePath(String path) {
        String root = getVolumePath(path);
        return root == null ? "" : root;
    }

    public static String getRootPath(String path) {
        return getVolumePath(path);
    }

    /**
     * Root paths of all volumes.
     */
    public static String[] getPaths() {
        List<StorageVolume> list = getVolumes();
        String[] paths = new String[list.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = list.get(i).root.getPath();
        }
        return paths;
    }

    /**
     * The app's external files dir on the volume of root, or null.
     */
    private static File getAppFilesDir(String root) {
        File[] dirs = PathUtils.getStorageRoots(null);
        if (dirs != null && !TextUtils.isEmpty(root)) {
            for (File f : dirs) {
                if (f != null && (f.getPath().equals(root) || f.getPath().startsWith(root + "/"))) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * True when the root itself is not writable, so its database and thumbnails go to the app's
     * own dir on that volume.
     */
    public static boolean usesAppStorage(String root) {
        return !TextUtils.isEmpty(root) && !new File(root).canWrite() && getAppFilesDir(root) != null;
    }

    /**
     * "<app files dir on the volume>/xbfile", or null when the volume has none.
     */
    public static String getDatabaseDir(String root) {
        File dir = getAppFilesDir(root);
        return dir == null ? null : new File(dir, "xbfile").getPath();
    }

    /**
     * "<app files dir on the volume>/xbfile/thumbnails/", ending with the separator.
     */
    public static String getThumbnailDir(String root) {
        return getDatabaseDir(root) + "/thumbnails/";
    }

    /**
     * Root of the writable volume with the most free space, "" when none is writable.
     */
    public static String getCacheDir() {
        StorageVolume best = null;
        for (StorageVolume v : getVolumes()) {
            if (!v.isReadOnly() && (best == null || v.root.getFreeSpace() > best.root.getFreeSpace())) {
                best = v;
            }
        }
        return best == null ? "" : best.root.getPath();
    }

    /**
     * Root of the volume that holds the path when that volume is writable, else null.
     */
    public static String getWritableDir(String path) {
        StorageVolume v = getVolume(path);
        return v == null || v.isReadOnly() ? null : v.root.getPath();
    }

    /**
     * Rebuilds the volume list.
     */
    public static synchronized void clean() {
        volumes = null;
        getVolumes();
    }

    /**
     * Drops the volume list; the next call lists the volumes again.
     */
    public static synchronized void clearCache() {
        volumes = null;
    }

    /**
     * Drops the volume at path, which is being removed.
     */
    public static synchronized void clearCache(String path) {
        StorageVolume v = getVolume(path);
        if (v != null) {
            // A new list, so callers that hold the old one can go on iterating it.
            List<StorageVolume> list = new ArrayList<StorageVolume>(volumes);
            list.remove(v);
            volumes = list;
        }
    }
}
