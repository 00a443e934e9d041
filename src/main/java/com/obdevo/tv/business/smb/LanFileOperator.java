package com.obdevo.tv.business.smb;

import com.obdevo.tv.bean.smb.SmbVideoBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.FileSorter;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.fileops.model.FileFilter;
import com.obdevo.tv.business.scan.FileCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The video category's LAN part, read from the SMB video index (SmbVideoBusiness).
 */
public class LanFileOperator extends AsyncTaskManager {

    private static final LanFileOperator instance = new LanFileOperator();

    public static LanFileOperator getInstance() {
        return instance;
    }

    /**
     * One folder entry per bucket of the indexed videos; its path is that of one of its videos.
     */
    public List<FileItem> queryByType(FileCategory type, SortType sortType, FileFilter filter) {
        List<FileItem> result = new ArrayList<FileItem>();
        List<SmbVideoBean> videos = SmbVideoBusiness.getInstance().loadAll();
        if (videos != null) {
            Set<String> buckets = new HashSet<String>();
            for (SmbVideoBean video : videos) {
                if (video.getBucketName() != null && buckets.add(video.getBucketName())) {
                    FileItem item = FileItem.fromSmbBean(video);
                    item.fileName = video.getBucketName();
                    item.isDirectory = true;
                    item.iconResId = 1;
                    if (filter == null || filter.accept(item)) {
                        result.add(item);
                    }
                }
            }
        }
        Collections.sort(result, FileSorter.getInstance().getComparator(sortType));
        return result;
    }

    /**
     * The indexed videos of the named buckets, sorted, to the callback.
     */
    public void loadByBuckets(FileCategory type, SortType sortType, String[] bucketNames,
            boolean secRoundScan, ResultCallback callback) {
        executeTask(() -> {
            List<FileItem> result = new ArrayList<FileItem>();
            List<SmbVideoBean> videos = SmbVideoBusiness.getInstance().loadAll();
            if (videos != null) {
                List<String> names = Arrays.asList(bucketNames);
                for (SmbVideoBean video : videos) {
                    if (names.contains(video.getBucketName())) {
                        result.add(FileItem.fromSmbBean(video));
                    }
                }
            }
            Collections.sort(result, FileSorter.getInstance().getComparator(sortType));
            return result;
        }, callback, 3, true);
    }
}
