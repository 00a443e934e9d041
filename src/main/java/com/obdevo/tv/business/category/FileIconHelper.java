/*
 * Chooses the icon shown for a file in a list row and, for APK and image files, swaps in a stored
 * thumbnail. A static table, filled once in the static initializer, maps lowercase extensions to
 * drawable resources. getIconRes reads that table, and for an unknown extension it falls back on
 * the FileTypes category to pick a generic video, music or picture icon, or else the default icon.
 * updateIcon first resets the row to the icon view and sets that icon. Then, depending on the
 * file's category, it loads a thumbnail through the image loader, using option sets each instance
 * builds in its constructor.
 */
package com.obdevo.tv.business.category;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obdevo.tv.business.scan.CategoryInfo;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ImageLoaderUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.File;
import java.util.HashMap;

public class FileIconHelper {

    /**
     * 各扩展名对应的图标
     */
    private static HashMap<String, Integer> extensionIcons = new HashMap<String, Integer>();

    /**
     * Per-type loader options: the type's own icon shows while loading, on failure and for an
     * empty URI, and decoded bitmaps are kept in the memory cache.
     */
    private DisplayImageOptions apkOptions;
    private DisplayImageOptions pictureOptions;
    private DisplayImageOptions videoOptions;

    /**
     * Options are built per instance, unlike the static extension table, so each helper holds its
     * own option sets.
     */
    public FileIconHelper() {
        apkOptions = new DisplayImageOptions.Builder().displayer(new SimpleBitmapDisplayer()).showImageForEmptyUri(R.drawable.file_icon_apk).showImageOnFail(R.drawable.file_icon_apk).showImageOnLoading(R.drawable.file_icon_apk).cacheInMemory(true).build();
        pictureOptions = new DisplayImageOptions.Builder().displayer(new SimpleBitmapDisplayer()).showImageForEmptyUri(R.drawable.file_icon_picture).showImageOnFail(R.drawable.file_icon_picture).showImageOnLoading(R.drawable.file_icon_picture).cacheInMemory(true).build();
        videoOptions = new DisplayImageOptions.Builder().displayer(new SimpleBitmapDisplayer()).showImageForEmptyUri(R.drawable.file_icon_video).showImageOnFail(R.drawable.file_icon_video).showImageOnLoading(R.drawable.file_icon_video).cacheInMemory(true).build();
    }

    static {
        // Each call maps every listed extension to one drawable; because the map is keyed by
        // lowercase extension, registering the same extension again would replace the earlier
        // icon.
        registerExtensions(new String[] {
                "mp3"
        }, R.drawable.file_icon_mp3);
        registerExtensions(new String[] {
                "wma"
        }, R.drawable.file_icon_wma);
        registerExtensions(new String[] {
                "wav"
        }, R.drawable.file_icon_wav);
        registerExtensions(new String[] {
                "mid"
        }, R.drawable.file_icon_mid);
        registerExtensions(new String[] {
                "aac"
        }, R.drawable.file_icon_aac);
        registerExtensions(new String[] {
                "avi"
        }, R.drawable.file_icon_avi);
        registerExtensions(new String[] {
                "flac"
        }, R.drawable.file_icon_flac);
        registerExtensions(new String[] {
                "flv"
        }, R.drawable.file_icon_flv);
        registerExtensions(new String[] {
                "mkv"
        }, R.drawable.file_icon_mkv);
        registerExtensions(new String[] {
                "mp4"
        }, R.drawable.file_icon_mp4);
        registerExtensions(new String[] {
                "rmvb"
        }, R.drawable.file_icon_rmvb);
        registerExtensions(new String[] {
                "wmw"
        }, R.drawable.file_icon_wmw);
        registerExtensions(new String[] {
                "gif"
        }, R.drawable.file_icon_gif);
        registerExtensions(new String[] {
                "jpg", "jpeg"
        }, R.drawable.file_icon_jpg);
        registerExtensions(new String[] {
                "png"
        }, R.drawable.file_icon_png);
        registerExtensions(new String[] {
                "txt", "log", "xml", "ini", "lrc"
        }, R.drawable.file_icon_txt);
        registerExtensions(new String[] {
                "xls", "xlsx"
        }, R.drawable.file_icon_excel);
        registerExtensions(new String[] {
                "ppt", "pptx"
        }, R.drawable.file_icon_ppt);
        registerExtensions(new String[] {
                "doc", "docx"
        }, R.drawable.file_icon_word);
        registerExtensions(new String[] {
                "pdf"
        }, R.drawable.file_icon_pdf);
        registerExtensions(new String[] {
                "zip"
        }, R.drawable.file_icon_zip);
        registerExtensions(new String[] {
                "mtz"
        }, R.drawable.file_icon_theme);
        registerExtensions(new String[] {
                "rar"
        }, R.drawable.file_icon_rar);
        registerExtensions(new String[] {
                "apk"
        }, R.drawable.file_icon_apk);
        registerExtensions(new String[] {
                "gpk"
        }, R.drawable.file_icon_gpk);
        registerExtensions(new String[] {
                "torrent", "meta4", "metalink"
        }, R.drawable.file_icon_bt);
    }

    private static void registerExtensions(String[] exts, int iconSrc) {
        if (exts != null) {
            for (String ext : exts) {
                // Keys are stored lowercase and getIconRes lowercases its argument too, so JPG and
                // jpg match the same entry.
                extensionIcons.put(ext.toLowerCase(), iconSrc);
            }
        }
    }

    /**
     * Resolves an icon in two steps. An exact match in the extension table wins. Otherwise
     * FileTypes decides, checking video, then audio, then image, and anything else, including an
     * unknown category, gets the default icon. For example, mp4 hits the table, while an
     * unregistered extension that FileTypes classes as video gets the generic video icon.
     */
    public static int getIconRes(String ext) {
        int res = R.drawable.file_icon_default;
        Integer i = extensionIcons.get(ext.toLowerCase());
        Log.i("tag", ext + "  =  " + i);
        if (i != null) {
            res = i;
        } else {
            CategoryInfo categoryInfo = FileTypes.getCategoryInfo(ext);
            if(categoryInfo != null) {
                if(FileTypes.isVideo(categoryInfo.id)) {
                    return R.drawable.file_icon_video;
                }
                if(FileTypes.isAudio(categoryInfo.id)) {
                    return R.drawable.file_icon_music;
                }
                if(FileTypes.isImage(categoryInfo.id)) {
                    return R.drawable.file_icon_picture;
                }

            }
        }
        return res;
    }

    public void updateIcon(FileItem file, ImageView view, ImageView thumb) {
        // Resets both views first, so a view left in thumbnail state by an earlier call returns to
        // the plain icon.
        setVisibilityIfChanged(view, View.VISIBLE);
        setVisibilityIfChanged(thumb, View.GONE);

        String filePath = file.filePath;
        String ext = PathUtils.getExtension(filePath);
        view.setImageResource(getIconRes(ext));

        // Only APK and image files get a thumbnail; video and every other category keep the icon
        // set above.
        CategoryInfo categoryInfo = FileTypes.getCategoryInfo(filePath);
        if (categoryInfo != null) {
            if(FileTypes.isApk(categoryInfo.id)) {
                showApkThumb(file, view, thumb);
            } else if(FileTypes.isImage(categoryInfo.id)) {
                showThumb(file, view, thumb, pictureOptions);
            } else if(FileTypes.isVideo(categoryInfo.id)) {
                // 视频不显示缩略图
            }
        }
    }

    /**
     * APK thumbnails replace the icon view: thumb is shown, the icon is hidden, and the image
     * loads into thumb. With no thumbnail file on disk, the icon set by updateIcon stays.
     */
    private void showApkThumb(FileItem file, ImageView view, ImageView thumb) {
        if (fileExists(file.thumbPath)) {
            setVisibilityIfChanged(thumb, View.VISIBLE);
            setVisibilityIfChanged(view, View.GONE);
            ImageLoaderUtils.displayFileImage(file.thumbPath, thumb, apkOptions);
        }
    }

    /**
     * Image thumbnails load into the icon view itself and keep thumb hidden, with the caller's
     * options supplying the placeholder.
     */
    private void showThumb(FileItem file, ImageView view, ImageView thumb, DisplayImageOptions options) {
        if (fileExists(file.thumbPath)) {
            setVisibilityIfChanged(view, View.VISIBLE);
            setVisibilityIfChanged(thumb, View.GONE);
            ImageLoaderUtils.displayFileImage(file.thumbPath, view, options);
        }
    }

    /**
     * Calls setVisibility only on a real change and ignores a null view, so callers can pass an
     * absent thumb view.
     */
    public void setVisibilityIfChanged(View view, int visibility) {
        if (view != null && visibility != view.getVisibility()) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Null or empty paths count as missing without touching the file system.
     */
    private boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return new File(path).exists();
    }
}
