/*
 * Holds file-system helpers built on java.io.File and Apache Commons IO. They create directories,
 * optionally copying the source's modification time, and they delete, rename, pick a free file
 * name, open resources and copy streams. getFileInfo walks a path into a FolderEntry tree whose
 * counts and sizes are added up from the files below. Many failures go to
 * ErrorReporter.reportIfEnabled instead of being thrown, so callers often see null, false or a
 * partial result.
 */
package com.obdevo.tv.util;

import android.text.TextUtils;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.FolderEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileUtils {

	/**迭代创建文件目录，并设置时间*/
	public static void mkdirsWithTimeFromPath(String sPath,String dPath){
		File sFolder = new File(sPath);
		File dFolder = new File(dPath);
		mkdirsWithTime(sFolder, dFolder);
	}
	
	/**迭代创建文件目录，并设置时间*/
	public static void mkdirsWithTime(File sFolder,File dfolder){
		// Nothing happens when the destination already exists. Only dfolder itself gets sFolder's
		// time; parent directories that mkdirs creates keep the current time.
		if(!dfolder.exists()){
			dfolder.mkdirs();
			long sTime = sFolder.lastModified();
			dfolder.setLastModified(sTime);
		}
	}
	
	/**删除指定路径的文件或文件夹*/
	public static void deletePath(String path) throws IOException{
		// Errors are reported by deleteQuietly and do not reach the caller.
		deleteQuietly(new File(path));
	}
	
	/**清除指定路径下的文件夹*/
	public static void clearDirectoryPath(String path) throws IOException{
		// Removes the path itself along with its contents. Commons deleteQuietly hides any
		// failure.
		org.apache.commons.io.FileUtils.deleteQuietly(new File(path));
	}
	
	/** 创建文件夹 */
	public static boolean createDirectoryIfMissing(String paramString) {
	    boolean result = true;
	    File file = new File(paramString);
	    // An existing path, even a plain file, returns false, so false does not by itself mean
	    // mkdirs failed.
	    if (file.exists()){
	        result = false;
	    } else {
	        result = file.mkdirs();
	    }
	    return result;
	}
	
	/**删除指定文件或文件夹*/
	public static void deleteQuietly(File file){
		try {
			// The exists check keeps forceDelete from failing on a path that is already gone.
			if(file.exists())
				org.apache.commons.io.FileUtils.forceDelete(file);
		} catch (IOException e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	
	/**清除指定文件夹*/
	public static void clearDirectory(File directory) throws IOException{
		// Deletes the directory together with everything inside it; failures are thrown to the
		// caller.
		org.apache.commons.io.FileUtils.deleteDirectory(directory);
	}
	
	/**
	 * 把文件名转化为不重复的文件名
	 * @param folder 文件夹路径
	 * @param fileName 被转换的文件名称
	 * @param isZip 是否是压缩文件
	 * @return 返回转换后的文件名
	 */
	public static String uniqueFileName(String folder,String fileName,boolean isZip){
		// Returns only a name, not a path, and returns fileName unchanged when there is no clash.
		// For example, if "a.txt" and "a(1).txt" both exist, i = 1 is taken, so the loop moves to
		// i = 2 and returns "a(2).txt". The base name always comes from the original name, so
		// suffixes never stack. With isZip the extension is dropped, and "a.zip" becomes "a(1)".
		String filePath = PathUtils.joinPath(folder,fileName);
		File file = new File(filePath);
		if (file.exists()) {
			String exName = PathUtils.getExtension(file.getName());
			String name = file.getName();
			for (int i = 1; file.exists(); i++) {
				if(isZip){
					fileName = PathUtils.getBaseName(name) + "(" + i + ")";
				}else{
					String baseName = PathUtils.getBaseName(name);
					fileName = baseName + "(" + i + ")"
							+ (TextUtils.isEmpty(exName) ? "" : ("." + exName));
				}
				filePath = PathUtils.joinPath(folder,fileName);
				file = new File(filePath);
			}
		}
		return fileName;
	}
	
	/**重命名指定文件或目录*/
	public static boolean renameFile(String sPath,String dPath){
		File sFile = new File(sPath);
		File dFile = new File(dPath);
		if(sFile.exists()){
			// Returns renameTo's own result; a missing source gives false without trying.
			return sFile.renameTo(dFile);
		}
		return false;
	}
	
	/**
	 * Returns null when the path does not exist or an IOException is reported. A directory becomes
	 * a tree with every descendant as a child entry.
	 */
	public static FolderEntry getFileInfo(String path) {
		File file  = new File(path);
		FolderEntry info = null;
		if(file.exists()){
			try {
				if(file.isDirectory()){
					info = buildDirectoryInfo(file);
				}else{
					info = buildFileInfo(file);
				}
			} catch (IOException e) {
				ErrorReporter.reportIfEnabled(e);
			}
		}
		return info;
	}
	
    private static FolderEntry buildFileInfo(File file) throws FileNotFoundException{
        // Check file exist.
        if (!file.exists()){
            throw new FileNotFoundException("File does not exist: " + file);
        }
        // Check is a file.
        if (file.isDirectory()){
            String msg = file.getPath() + " is a directory";
            throw new IllegalArgumentException(msg);
        }
        FolderEntry info = new FolderEntry();
        info.filePath = file.getPath();
        info.fileName = file.getName();
        info.size = file.length();
        // A plain file counts as one entry of its own length.
        info.count = 1;
        return info;
    }
    
    private static FolderEntry buildDirectoryInfo(File directory) throws FileNotFoundException{
        // Check directory exist.
        if (!directory.exists()){
            throw new FileNotFoundException("File does not exist: " + directory);
        }
        // Check is a directory.
        if (!directory.isDirectory()){
            String msg = directory.getPath() + " is not a directory";
            throw new IllegalArgumentException(msg);
        }
        FolderEntry info = new FolderEntry();
        info.filePath = directory.getPath();
        info.fileName = directory.getName();
        // Each child's count and size are added onto the directory's starting values, so a
        // directory carries the totals of all files below it.
        info.isDirectory = true;
        info.children = new ArrayList<FolderEntry>();
        File[] files = directory.listFiles();
        // listFiles returns null for an unreadable directory, which leaves an empty child list
        // instead of failing.
        if(files!=null && files.length>0){
            FolderEntry tmp = null;
            for(File f:files){
                if(f.isDirectory()){
                    // Recurses once per nesting level of the directory tree.
                    tmp = buildDirectoryInfo(f);
                }else{
                    tmp = buildFileInfo(f);
                }
                if(tmp!=null){
                    info.count += tmp.count;
                    info.size += tmp.size;
                    info.children.add(tmp);
                }
            }
        }
        return info;
    }
    
    /**
     * A null argument is ignored, and a failing close is reported, not thrown.
     */
    public static void closeQuietly(Closeable c){
    	if(c!=null){
    		try {
				c.close();
			} catch (IOException e) {
				ErrorReporter.reportIfEnabled(e);
			}
    	}
    }
    
	/**
	 * Returns null when the resource cannot be opened; the caller owns and must close the stream.
	 */
	public static InputStream openRawResource2(int resId){
		InputStream inputStream = null;
		try {
			inputStream = GlobalApplication.appContext.getResources().openRawResource(resId);
		} catch (Exception ignore) {
		}
		return inputStream;
	}
	
	/**
	 * Opens a file from the app's private files directory and returns null when it does not exist.
	 */
	public static InputStream openInternalFile(String fileName){
		FileInputStream in = null;
		try {
			in = GlobalApplication.appContext.openFileInput(fileName);
		} catch (FileNotFoundException ignore) {
		}
		return in;
	}
	
	/**
	 * Copies in 20 KB chunks and then closes both streams, the caller's included, because closing
	 * the buffered wrappers closes what they wrap. If either argument is null nothing happens and
	 * neither stream is closed. An error part way through is reported and may leave a partial
	 * copy.
	 */
	public static void copyStream(InputStream inputStream, OutputStream outputStream) {
		if (inputStream == null || outputStream == null) return;
		BufferedOutputStream bos = new BufferedOutputStream(outputStream);
		BufferedInputStream bis = new BufferedInputStream(inputStream);
		int readTotal = 0;
		try {
			byte[] bs = new byte[1024 * 20];
			// read returns -1 at end of stream, which ends the loop.
			while ((readTotal = bis.read(bs)) > 0) {
				bos.write(bs, 0, readTotal);
			}
			bos.flush();
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		} finally {
			closeQuietly(bos);
			closeQuietly(bis);
		}
	}
}
