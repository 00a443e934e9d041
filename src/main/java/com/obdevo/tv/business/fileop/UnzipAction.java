/*
 * Extracts a .zip archive into a folder beside it and reports progress as bytes written against
 * the summed entry sizes. execute picks and creates the folder. unzipFile then reads the entries
 * with Apache Commons Compress and checks that each resolved path lies inside the folder before
 * writing it. When extraction fails, or on cancel, the folder is deleted; failed extractions send
 * analytics events and come back as IOException or FileNotFoundException.
 */
package com.obdevo.tv.business.fileop;

import android.text.TextUtils;

import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import com.obdevo.tv.umeng.ZipDef.ZipErrorMsg;
import com.obdevo.tv.umeng.ZipDef.ZipStatus;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public class UnzipAction extends FileTask implements ProgressSource {

	private OperationItem task;

	private long doneSize = 1;
	private long totalSize;

	/**
	 * Stays null until execute picks a folder, so deleteTargetDir does nothing before then.
	 */
	private String targetDir = null;

	public InputStream inputStream;
	public OutputStream outputStream;

	/**
	 * 执行解压任务
	 */
	@Override
	public boolean execute(OperationItem task) throws IOException {
		this.task = task;
		task.operation = this;

		String zipFilePath = task.getSourcePath();
		String fileType = PathUtils.getExtension(zipFilePath);

		// With an extension of zip, /sdcard/a.zip gives the folder /sdcard/a.
		String directoryPath = zipFilePath.replace("." + fileType, "");
		// 判断是否存在
		File file = new File(directoryPath);
		// An existing folder is not reused; a sibling named by FileUtils.uniqueFileName is created
		// instead.
		if (file.exists()) {
			String uniqueName = FileUtils.uniqueFileName(file.getParent(),
					directoryPath.replace(file.getParent(), ""), true);
			targetDir = file.getParent() + File.separator + uniqueName;
			// 新建一个不重复的目录
			new File(targetDir).mkdirs();

		} else {
			targetDir = directoryPath;
			// 创建一个目录
			file.mkdirs();
		}

		File zipFile = new File(task.getSourcePath());
		if (zipFile.exists() && zipFile.canRead()) {
			// Only names ending in .zip are extracted; other readable files leave the new folder
			// empty.
			if (task.getSourcePath().endsWith(".zip")) {
				task.target.filePath = targetDir;
				try {
					if (false) {
						throw (ArchiveException) null;
					}
					unzipFile(zipFile.getPath(), targetDir);
				} catch (ArchiveException e) {
					AnalyticsHelper.reportEvent("zip", "zip_error",
							ZipErrorMsg.NO_ZIP_FILE.name());
					throw new IOException(" not a zip file ");
				}
			}
		} else {
			AnalyticsHelper.reportEvent("zip", "zip_error",
					ZipErrorMsg.FILE_NOT_FOUND.name());
			throw new IOException("找不到文件!");
		}
		return false;
	}

	@Override
	public long getTotalSize() {
		return totalSize;
	}

	@Override
	public long getDoneSize() {
		return doneSize;
	}

	/**
	 * 解压缩
	 */
	public void unzipFile(String zip, String path) throws IOException {
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zip, "UTF-8");

			Enumeration<ZipArchiveEntry> entries = zipFile.getEntries();
			// The first pass sums the entry sizes into totalSize before anything is written, e.g.
			// entries of 100 and 250 bytes give 350.
			while (entries.hasMoreElements()) {
				totalSize = totalSize + entries.nextElement().getSize();
			}

			entries = zipFile.getEntries();
			while (entries.hasMoreElements()) {
				if (task.cancelled) {
					closeQuietly(inputStream);
					closeQuietly(outputStream);
					break;
				}

				ZipArchiveEntry entry = entries.nextElement();
				String zipEntryName = entry.getName();

				// 中文乱码,判断是否包含中文
				if (zipEntryName.indexOf("\ufffd") > -1) {
					zipEntryName = new String(entry.getRawName(), "GBK");
				}

				File destFile = new File(path, zipEntryName);
				// A name such as ../x that resolves outside the folder aborts the whole
				// extraction, and the catch below deletes the folder.
				if (!isInsideDir(destFile, path)) {
					throw new IOException("entry outside target dir: " + zipEntryName);
				}
				if (entry.isDirectory()) {
					destFile.mkdirs();
				} else {
					destFile.getParentFile().mkdirs();

					inputStream = new BufferedInputStream(
							zipFile.getInputStream(entry));
					outputStream = new BufferedOutputStream(
							new FileOutputStream(destFile));

					// Chunks of 512 KB; doneSize grows by each chunk, and a cancel or thread
					// interrupt stops the entry after the current chunk.
					byte[] buffer = new byte[512 * 1024];
					int len = 0;
					while ((len = inputStream.read(buffer)) > 0) {
						if (Thread.currentThread().isInterrupted()
								|| task.cancelled)
							break;
						doneSize = doneSize + len;
						outputStream.write(buffer, 0, len);
					}

					closeQuietly(inputStream);
					closeQuietly(outputStream);
				}
			}

			zipFile.close();

			AnalyticsHelper.reportEvent("zip", "zip_stauts",
					ZipStatus.SUCCESS.name());
		} catch (FileNotFoundException e) {
			/**
			 * 发送压缩失败的事件 将解压失败的文件删除 抛出异常
			 */
			deleteTargetDir();
			task.success = false;
			ErrorReporter.reportIfEnabled(e);

			AnalyticsHelper.reportEvent("zip", "zip_stauts", ZipStatus.ERROR.name());
			AnalyticsHelper.reportEvent("zip", "zip_error",
					ZipErrorMsg.FILE_NOT_FOUND.name());
			throw new FileNotFoundException("file not found");
		} catch (Exception e) {
			// Any other failure, the outside-folder check included, gets the same cleanup but is
			// rethrown as a plain IOException.
			deleteTargetDir();
			task.success = false;
			ErrorReporter.reportIfEnabled(e);
			
			AnalyticsHelper.reportEvent("zip", "zip_stauts", ZipStatus.ERROR.name());
			AnalyticsHelper.reportEvent("zip", "zip_error", ZipErrorMsg.UNKNOW_ERROR.name());
			AnalyticsHelper.reportError(" ZIP ERROR :" + e.getMessage());
			throw new IOException(" unzip faild ");
		} finally {
			closeQuietly(outputStream);
			closeQuietly(inputStream);
			if (null != zipFile)
				zipFile.close();

			outputStream = null;
			inputStream = null;
		}
	}

	private static boolean isInsideDir(File file, String dir) throws IOException {
		String base = new File(dir).getCanonicalPath();
		String target = file.getCanonicalPath();
		// Canonical paths resolve .. and links first; the added separator makes base /sd/a accept
		// /sd/a/x but reject /sd/ab.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	@Override
	public OperationType getOperationType() {
		return OperationType.ZIP;
	}

	protected void closeQuietly(Closeable close) {
		if (null != close) {
			try {
				close.close();
			} catch (IOException e) {
				Logger2.error("file operation", "can't close stream.");
			}
		}
	}

	@Override
	public void cancel() {

		super.cancel();
		// Sets the flag that unzipFile polls, removes the folder at once, then closes the open
		// streams.
		task.cancelled = true;
		deleteTargetDir();

		closeQuietly(inputStream);
		closeQuietly(outputStream);

		inputStream = null;
		outputStream = null;
	}

	/**
	 * 删除无法正常解压的目录文件
	 */
	private void deleteTargetDir() {
		if (!TextUtils.isEmpty(targetDir)) {
			try {
				org.apache.commons.io.FileUtils.forceDelete(new File(targetDir));
			} catch (Exception e) {

			}
		}
	}
}
