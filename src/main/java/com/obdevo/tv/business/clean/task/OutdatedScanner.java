/*
 * Recursively searches each storage root from CacheCleaner.getPaths for files larger than 10 MiB
 * and reports each one as an OutdatedItem, ordered by totalSize with the largest first. doWork
 * calls findAllBigAndOutdatedFiles for each root. It then measures every hit with
 * FileUtils.getFileInfo and passes it to onChildFinished. Cancellation is checked per root, per
 * file and inside the recursion, and makes doWork return false.
 */
package com.obdevo.tv.business.clean.task;

import android.util.Log;

import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 1、遍历目录的策略
 * 2、扫描大文件
 * 3、递归
 * */
public class OutdatedScanner extends GroupTask {
    static final String TAG = OutdatedScanner.class.toString();

    @Override
    public CleanType getType() {
        return CleanType.BigOutdated;
    }

    @Override
    protected boolean doWork() {
        children = new ArrayList<CleanGroup>();
        long fileCreatedTime_6MonthAgo = System.currentTimeMillis() - 7 * 24 * 60 * 60;
        String[] pathMap = CacheCleaner.getPaths();
        if(pathMap == null || pathMap.length == 0) {
            return false;
        }
        
        for(int i=0;i<pathMap.length;i++){
            if (isCancelled()) {
                return false;
            }
            File file = new File(pathMap[i]);
            // The size limit 10*1024*1024 is 10,485,760 bytes, and only files strictly larger than
            // that are returned.
            List<File> bigOutdatedFiles = findAllBigAndOutdatedFiles(file, 10*1024*1024, fileCreatedTime_6MonthAgo, 0);
            if (bigOutdatedFiles == null || bigOutdatedFiles.size() == 0) {
                continue;
            }
            for (File bigOutdatedFile : bigOutdatedFiles) {
                if (isCancelled()) {
                    return false;
                }
                OutdatedItem item = new OutdatedItem();
                // Each large file is listed with its item disabled.
                item.setEnabled(false);
                item.setPath(bigOutdatedFile.getName());
                String path = bigOutdatedFile.getPath();
                this.setCurrentPath(path);
                FolderEntry info = FileUtils.getFileInfo(path);
                if(info != null) {
                    item.addItem(info);
                    children.add(item);
                    this.onChildFinished(item);
                }
            }
        }
        if(children.size() > 0) {
            Collections.sort(children, new OutdatedSorter());
        }
        return true;
        
    }

    /**
     * Returns the matching files under path, or null when the path is missing, the depth limit is
     * passed, a folder is empty or unreadable, a file is too small, or the scan is cancelled. The
     * root call passes 0 and counts as depth 1, so entries up to 20 levels deep are searched and
     * deeper ones yield null.
     */
    private List<File> findAllBigAndOutdatedFiles(File path, long sizeLimit, long timeLimit, int recursionCount) {
        List<File> filterResult = null;
        //递归二十次以上过期大文件直接视为不存在
        if (++recursionCount > 20) {
            Log.e(TAG, "processDir 递归太多了");
        }else if (!path.exists()) {
            Log.e(TAG, "path not exist!");
        } else  {
            if (path.isDirectory()) {
                File[] files = path.listFiles();
                if (files != null && files.length > 0) {
                    filterResult = new ArrayList<File>();
                    for (File file : files) {
                        if(isCancelled()) {
                            return null;
                        }
                        // Each child gets the depth already incremented for this folder, so every
                        // nested folder adds one level.
                        List<File> oneFile = findAllBigAndOutdatedFiles(file, sizeLimit, timeLimit, recursionCount);
                        if (oneFile != null && oneFile.size() > 0) {
                            filterResult.addAll(oneFile);
                        }

                    }
                }
            } else {
                if(isCancelled()) {
                    return null;
                }
                // 大于一定尺寸
                if (path.length() > sizeLimit) {
                    // 先不过滤过期文件
                    filterResult = new ArrayList<File>();
                    filterResult.add(path);
                }
            }
        }
        return filterResult;
    }
    
}
