package com.obdevo.tv.business.scan;

import java.util.HashMap;
import java.util.Locale;

/**
 * Maps file extensions to type codes. A code keeps its kind in the high bits (audio 0x100, video
 * 0x200, image 0x300, apk 0x400, office 0x500), so every isX test accepts a type or a category.
 */
public class FileTypes {
    private static final int AUDIO = 0x100;
    private static final int VIDEO = 0x200;
    private static final int IMAGE = 0x300;
    private static final int PACKAGE = 0x400;
    private static final int OFFICE = 0x500;

    public static final int TYPE_PNG = IMAGE + 2;
    public static final int APK = PACKAGE + 1;

    private static final HashMap<String, CategoryInfo> types = new HashMap<String, CategoryInfo>();

    static {
        register(AUDIO + 1, "mp3:audio/mpeg", "wma:audio/x-ms-wma", "wav:audio/x-wav", "mid:audio/midi",
                "aac:audio/aac", "flac:audio/flac", "ogg:audio/ogg", "m4a:audio/mp4", "ape:audio/ape",
                "amr:audio/amr");
        register(VIDEO + 1, "avi:video/x-msvideo", "flv:video/x-flv", "mkv:video/x-matroska",
                "mp4:video/mp4", "rmvb:video/vnd.rn-realvideo", "rm:video/vnd.rn-realvideo",
                "wmv:video/x-ms-wmv", "3gp:video/3gpp", "mov:video/quicktime", "mpg:video/mpeg",
                "mpeg:video/mpeg", "ts:video/mp2t", "m4v:video/mp4", "vob:video/mpeg");
        register(IMAGE + 1, "jpg:image/jpeg", "jpeg:image/jpeg", "gif:image/gif", "bmp:image/bmp",
                "webp:image/webp");
        register(TYPE_PNG, "png:image/png");
        register(APK, "apk:application/vnd.android.package-archive");
        register(OFFICE + 1, "doc:application/msword",
                "docx:application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "xls:application/vnd.ms-excel",
                "xlsx:application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "ppt:application/vnd.ms-powerpoint",
                "pptx:application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "pdf:application/pdf", "txt:text/plain");
    }

    /**
     * Each entry is "extension:mime".
     */
    private static void register(int type, String... entries) {
        for (String entry : entries) {
            int pos = entry.indexOf(':');
            types.put(entry.substring(0, pos), new CategoryInfo(type, entry.substring(pos + 1)));
        }
    }

    /**
     * Takes an extension ("mp4") or a path or name ("/a/b.MP4"); case is ignored. Returns null
     * for a null argument or an unknown type.
     */
    public static CategoryInfo getCategoryInfo(String extOrPath) {
        if (extOrPath == null) {
            return null;
        }
        String ext = extOrPath.substring(extOrPath.lastIndexOf('.') + 1);
        return types.get(ext.toLowerCase(Locale.US));
    }

    public static CategoryInfo getCategory(String path) {
        return getCategoryInfo(path);
    }

    public static boolean isImage(int type) {
        return (type & 0xFF00) == IMAGE;
    }

    public static boolean isImage(String path) {
        CategoryInfo info = getCategoryInfo(path);
        return info != null && isImage(info.type);
    }

    public static boolean isVideo(int type) {
        return (type & 0xFF00) == VIDEO;
    }

    public static boolean isVideo(String path) {
        CategoryInfo info = getCategoryInfo(path);
        return info != null && isVideo(info.type);
    }

    public static boolean isAudio(int type) {
        return (type & 0xFF00) == AUDIO;
    }

    public static boolean isApk(int type) {
        return (type & 0xFF00) == PACKAGE;
    }

    public static boolean isOffice(int type) {
        return (type & 0xFF00) == OFFICE;
    }

    public static boolean isApkFile(String name) {
        CategoryInfo info = getCategoryInfo(name);
        return info != null && isApk(info.type);
    }
}
