/*
 * Static helpers that classify a path as SMB or local storage and test whether it exists. They
 * also turn a local File into a FileItem, with a count of media entries for folders, and read
 * per-category descriptions from a bundled JSON asset. The asset is parsed once and kept in a
 * static field shared by all callers.
 */
package com.obdevo.tv.business.category;

import android.text.TextUtils;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class FileHelper {
	/**
	 * Parsed copy of fileinfo/filecontent.json; it stays null until the first successful load, so
	 * a failed load is retried on the next call.
	 */
	private static JSONObject assetInfo;

	public static boolean isExists(String filePath) {
		if (StorageType.SD == FileHelper.getStorageType(filePath)) {
			return new File(filePath).exists();
		} else if (StorageType.SMB == FileHelper.getStorageType(filePath)) {
			return existsOnSmb(filePath);
		}
		return false;
	}

	// 获取文件分类
	public static StorageType getStorageType(String filePath) {
		StorageType type = StorageType.UNKNOWN;
		if (TextUtils.isEmpty(filePath))
			type = StorageType.UNKNOWN;
		else if (filePath.startsWith("smb://")) {
			type = StorageType.SMB;
		} else {
			type = StorageType.SD;
		}
		return type;
	}

	
	// 判断SMB盘上文件文件是否存在
	private static boolean existsOnSmb(String filePath) {
		AuthProbe helper = SmbManager.getInstance().getHelper(filePath);
		// With no probe registered for the path, the file is treated as absent.
		if (helper == null) {
			return false;
		}
		return helper.exists(filePath);
	}

	/**
	 * 通过传入文件创建FileItem
	 * 
	 * @param file 文件
	 * @return FileItem
	 */
	public static FileItem getFileInfo(File file) {
		return getFileInfo(file, null);
	}

	/**
	 * 通过传入文件创建FileItem
	 * 
	 * @param file 文件
	 * @param filter 过滤器，null不过滤
	 * @return FileItem
	 */
	public static FileItem getFileInfo(File file, FilenameFilter filter) {
		// Returns null when file is null or does not exist. For a folder, iconResId holds the
		// number of direct children that pass filter and that isMediaFile accepts, and fileSize
		// stays unset. For a file, fileSize is its length.
		FileItem fileItem = null;
		if(file != null && file.exists()) {
			fileItem = new FileItem();
			// 设置是否可读或可写
			fileItem.hidden = file.isHidden();
			fileItem.writable = file.canWrite();
			fileItem.local = file.isHidden();
			// 文件名和日期赋值
			fileItem.fileName = file.getName();
			fileItem.dateModified = file.lastModified();
			// 判断是是否为文件夹并赋值
			fileItem.isDirectory = file.isDirectory();
			// 获得文件路径
			fileItem.filePath = file.getPath();
			if(fileItem.isDirectory){
				fileItem.iconResId = countMediaFiles(file.getPath(),filter);
			} else {
				fileItem.fileSize = file.length();
			}
		}
		return fileItem;
	}

	
    /**
     * 计算文件夹中符合条件的文件个数
     * @param path 仅限本地路径
     * @param filter 过滤器
     */
    public static int countMediaFiles(String path, FilenameFilter filter) {
    	// Counts only direct children, not the contents of subfolders; a path that is not a
    	// directory or cannot be listed gives 0.
    	int count = 0;
        File dir = new File(path);
        if(dir.isDirectory()) {
            File[] files = dir.listFiles(filter);
            if(null != files) {
               for(File file : files) {
            	   if(isMediaFile(file.getPath()))
            		   count++;
               }
            }
        }
        return count;
    }
    
    
	/**
	 * 是否为合法媒体文件
	 * 
	 * @return 合法性
	 */
	public static boolean isMediaFile(String path){
        // Hidden paths count only when the show-hidden-files setting is on.
        return (PathUtils.isValidPath(path)) && ((PathUtils.isNotHidden(path)) || AppSettings.isShowHiddenFile());
    }

    
    /**
     * Returns the string stored under category, or an empty string when the key is missing or
     * loading fails.
     */
    public static String getFileContentDescription(String category) {
        String content = "";
        try {
            if(null == assetInfo) {
                InputStreamReader isr = new InputStreamReader(
                        GlobalApplication.context.getAssets().open("fileinfo/filecontent.json"));
                BufferedReader br = new BufferedReader(isr);
                String line = "";
                String startLine = "";
                try {
                    while((line = br.readLine()) != null){
                        startLine += line;
                    }
                } finally {
                    br.close();
                }
                assetInfo = new JSONObject(startLine);
            }
            content = assetInfo.optString(category, "");
        } catch (Exception e) {
        	ErrorReporter.reportIfEnabled(e);
        }
        return content;
    }
    
}
