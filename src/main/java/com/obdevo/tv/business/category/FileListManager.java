/*
 * Loads what the storage browser shows: the volume list and the media files inside a folder. The
 * public load methods wrap work in task objects that AsyncTaskManager runs, and those tasks call
 * back into listFiles, buildVolumeItems or getVisibleVolumeItems. listFiles tags each media file
 * with its volume's read-only and removable flags, filters it, resolves a thumbnail and sorts the
 * result with the shared FileSorter. buildVolumeItems lists external volumes before the internal
 * one and stores the volume counts in CacheCleaner, reporting analytics only when a count changes.
 */
package com.obdevo.tv.business.category;

import android.content.Intent;
import android.text.TextUtils;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.fileops.model.FileFilter;
import com.obdevo.tv.business.scan.CategoryInfo;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.business.scan.ScanManager;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.db.CategoryDaoImpl;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.StorageVolume;
import com.obdevo.tv.util.VolumeType;
import com.obdevo.tv.view.model.VolumeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileListManager extends AsyncTaskManager {

    /**
     * A single instance, created eagerly and shared by all callers.
     */
    private static FileListManager instance = new FileListManager();

    public static FileListManager getInstance() {
        return instance;
    }

    /**
     * 在后台加载指定路径下的文件列表, 并回调
     *
     * @param path     文件路径
     * @param sortType 指定排序方式
     * @param filter   指定过滤filter
     * @param cb       回调
     */
    public void loadFiles(String path, SortType sortType,
                          FileFilter filter, ResultCallback cb) {
        executeTask(new ListFilesTask(this, path, sortType, filter), cb, 1, true);
    }

    public void loadVolumes(ResultCallback cb) {
        executeTask(new VolumeListTask(this), cb, -1, true);
    }

    public void loadVolumeItems(ResultCallback<List<VolumeInfo>> cb) {
        executeTask(new VolumeItemsTask(this), cb, -1, true);
    }

    /**
     * 构造UI显示的卷列表, 跳过只读USB, 并标记是否包含下载目录
     */
    final List<VolumeInfo> getVisibleVolumeItems() {
        List<VolumeInfo> volumeItems = buildVolumeItems();
        List<VolumeInfo> visibleItems = new ArrayList<VolumeInfo>();
        for(final VolumeInfo item : volumeItems) {
            // Read-only USB volumes are recognised by the icon addVolumeItem gave them, so that
            // icon choice and this filter must stay in step.
            if(item.iconResId != R.drawable.onlyread_usb) {
                // The selected flag is reused here to mark the volume that holds the download
                // directory.
                item.selected = isInDownloadDir(item.path);
                visibleItems.add(item);
            }
        }

        return visibleItems;
    }

    private boolean isInDownloadDir(String path) {
        // A plain string prefix test: true when the download directory path begins with the given
        // volume path.
        return DownloadManager.getInstance().getDownloadDir().startsWith(path);
    }

    private boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return new File(path).exists();
    }

    /**
     * Returns an empty list, never null, when the volumes are unknown, the path is missing or not
     * a directory, or its contents cannot be read.
     */
    public List<FileItem> listFiles(String path, SortType sortType, FileFilter filter) {
        List<FileItem> items = new ArrayList<FileItem>();

        List<StorageVolume> volumes = CacheCleaner.getVolumes();
        if(volumes != null) {
            boolean readOnly = false;
            boolean removable = false;
            // There is no break: when several volume paths prefix the path, the last one in the
            // list decides both flags.
            for (StorageVolume v : volumes) {
                if (path.startsWith(v.file.getPath())) {
                    readOnly = v.isReadOnly();
                    removable = v.isRemovable();
                }
            }

            File file = new File(path);
            if(file.exists() && file.isDirectory()) {
                File[] fs = file.listFiles();
                if(fs != null) {
                    FileItem fileItem;
                    for(File f : fs) {
                        // Only files that FileHelper judges to be media, by their path, enter the
                        // list.
                        if(FileHelper.isMediaFile(f.getAbsolutePath())) {
                            fileItem = FileHelper.getFileInfo(f);
                            if(fileItem != null) {
                                fileItem.writable = !readOnly;
                                fileItem.removable = removable;

                                // Filtering happens before the thumbnail lookup, so rejected files
                                // never trigger a scan request.
                                if(filter != null) {
                                    if(!filter.accept(fileItem)) {
                                        continue;
                                    }
                                }

                                fileItem.thumbPath = resolveThumb(fileItem);
                                items.add(fileItem);
                            }
                        }
                    }
                }
            }
            
            // A null sortType sorts by name, through FileSorter.getComparator.
            Collections.sort(items, FileSorter.getInstance().getComparator(sortType));
        }

        return items;
    }

    /**
     * Only APK and image files get a thumbnail. A cached one is used if it exists on disk. If it
     * doesn't and no scan is running, a background scan of that file is requested and null is
     * returned, so the thumbnail can only appear on a later listing.
     */
    private String resolveThumb(FileItem fileItem) {
        String thumb = null;

        if(fileItem != null && !TextUtils.isEmpty(fileItem.filePath)) {
            CategoryInfo categoryInfo = FileTypes.getCategoryInfo(fileItem.filePath);
            if (categoryInfo != null) {
                if(FileTypes.isApk(categoryInfo.id) ||
                        FileTypes.isImage(categoryInfo.id)) {
                    String thumbPath = CategoryDaoImpl.getThumbnailPath(
                        fileItem.filePath, CacheCleaner.getRootPath(fileItem.filePath));
                    if(fileExists(thumbPath)) {
                        thumb = thumbPath;
                    } else {
                        if(!ScanManager.getInstance().hasScanTask()) {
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
            }
        }

        return thumb;
    }


    /**
     * Synchronized because it rewrites the shared usbCount and localCount in CacheCleaner.
     * External volumes come first, named with 1-based numbers, followed by at most one internal
     * volume.
     */
    public synchronized List<VolumeInfo> buildVolumeItems() {
        ArrayList<VolumeInfo> volumeList = new ArrayList<VolumeInfo>();
        List<StorageVolume> volumes = CacheCleaner.getVolumes();
        if (volumes == null)
            return volumeList;

        //构造USB列表
        int usbCount = 1;
        for(StorageVolume v : volumes) {
            if(v.getType() == VolumeType.INTERNAL) {
                continue;
            }

            addVolumeItem(volumeList, v, usbCount++);
        }
        // usbCount is post-incremented once per external volume, so removing the starting 1 gives
        // the count. For example, two USB volumes get numbers 1 and 2 and leave the counter at 3,
        // which becomes 2.
        usbCount--;
        if(CacheCleaner.usbCount != usbCount) {
            AnalyticsHelper.reportRangeEventDefault(this, "volume", "usb_size", 0, 10, 1, usbCount);
            CacheCleaner.usbCount = usbCount;
        }

        //构造local列表
        int localCount = 1;
        for(StorageVolume v : volumes) {
            if(v.getType() == VolumeType.INTERNAL) {
                addVolumeItem(volumeList, v, 0);
                localCount = 2;
                break;
            }
        }
        // localCount is 2 only when an internal volume was found, so this leaves 1 or 0.
        localCount--;
        // Analytics fire only when a count differs from the stored one, and the stored value is
        // then updated.
        if(CacheCleaner.localCount != localCount) {
            AnalyticsHelper.reportRangeEventDefault(this, "volume", "local_size", 0, 1, 1, localCount);
            CacheCleaner.localCount = localCount;
        }

        return volumeList;
    }

    private void addVolumeItem(List<VolumeInfo> volumeList, StorageVolume v, int index) {
        if(volumeList == null || v == null || v.file == null) {
            return;
        }

        VolumeInfo item = new VolumeInfo();
        if(v.getType() == VolumeType.INTERNAL) {
            item.iconResId = R.drawable.local;
            item.name = GlobalApplication.context.getString(R.string.str_item_volume_name);
        } else {
            if (v.isReadOnly()) {
                item.iconResId = R.drawable.onlyread_usb;
            } else {
                item.iconResId = R.drawable.usb;
            }
            // External volumes carry the 1-based number from buildVolumeItems; internal ones are
            // passed 0 and use a fixed name.
            item.name = GlobalApplication.context.getString(R.string.str_item_volume_name_other) + (index);
        }
        long freeSpace = v.file.getFreeSpace();
        long totalSpace = v.file.getTotalSpace();
        // get percentage 
        int percent = (int) ((1 - (float) freeSpace / totalSpace) * 100);
        if (percent <= 0)
            percent = 1;
        item.progress = percent;
        item.usedSize = PathUtils.formatSize(totalSpace - freeSpace);
        item.totalSize = PathUtils.formatSize(totalSpace);
        item.sizeText = item.usedSize + "/" + item.totalSize;
        item.path = v.file.getPath();
        volumeList.add(item);
    }
}
