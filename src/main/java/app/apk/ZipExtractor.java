/*
 * Reads ZIP archives with Apache Commons Compress. extractAll unpacks entries into a directory,
 * extractEntry copies one named entry to a file, and getUncompressedSize totals entry sizes.
 * extractAll and getUncompressedSize skip the same names, so the total covers the files extraction
 * writes. Each method closes the archive in finally and rethrows failures unchanged via
 * sneakyThrow.
 */
package app.apk;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import com.obdevo.tv.util.ErrorReporter;
import app.listener.ProgressListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

public class ZipExtractor {
	public static void extractAll(File zipFile, String dest,
			ProgressListener listener) {
		ZipFile zip = null;
		try {
			// Entry names are decoded as UTF-8 here, while the other two methods use the library's
			// default encoding.
			zip = new ZipFile(zipFile, "UTF-8");
			File destDir = new File(dest + "/");
			Enumeration<ZipArchiveEntry> entries = zip.getEntries();
			// Cancellation is checked per entry here and per chunk inside the copy, so a mid-file
			// cancel leaves that file truncated.
			while (entries.hasMoreElements() && !listener.isCancelled()) {
				ZipArchiveEntry entry = entries.nextElement();
				if (entry == null) {
					break;
				}

				// Backslashes become forward slashes, so names written with Windows separators
				// produce subdirectories.
				String name = entry.getName().replace("\\", "/");
				File target = new File(dest + "/" + name); // 条目解压到的位置
				// This check runs before the skip list. Any entry whose path leaves dest, even a
				// skipped name, aborts extraction and keeps files already written.
				if (!isWithinDirectory(destDir, target)) {
					throw new IOException("Entry is outside of the target dir: " + name);
				}

				if (name.equals("application.apk") || name.contains("DS_Store")
						|| name.equals("icon.png")
						|| name.equals("mainifest.dat")
						|| name.equals("md5.dat")) {
					continue;
				}

				if (entry.isDirectory()) {
					// create the folder of a directory entry
					if (!target.exists()) {
						target.mkdirs();
					}
				} else {
					File targetParent = target.getParentFile();
					if (!targetParent.exists()) {
						targetParent.mkdirs();
					}
					try {
						// The stream is not closed here because copyStreamWithProgress closes both
						// streams when it finishes.
						@SuppressWarnings("resource")
						FileOutputStream fileOutput = new FileOutputStream(
								target, false);
						FileUtils.copyStreamWithProgress(
								new BufferedInputStream(zip.getInputStream(entry)),
								new BufferedOutputStream(fileOutput), listener);
					} catch (Exception e) {
						throw e;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw sneakyThrow(e);
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException ioe) {
					ErrorReporter.reportIfEnabled(ioe);
				}
			}
		}
	}
	
	public static void extractEntry(File zipFile, String entryFile, String dest,
			ProgressListener listener) throws FileNotFoundException {
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipFile);
			// The lookup uses the exact name, including case and any directory prefix.
			// openOutputStream creates the missing parent directories of dest.
			ZipArchiveEntry entry = zip.getEntry(entryFile);
			FileUtils.copyStreamWithProgress(
					new BufferedInputStream(zip.getInputStream(entry)),
					new BufferedOutputStream(FileUtils.openOutputStream(new File(dest))), listener);
		} catch (Exception e) {
			e.printStackTrace();
			throw sneakyThrow(e);
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/** 获取解压后数据大小（字节数） **/
	public static long getUncompressedSize(File zipFile,
			ProgressListener listener) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipFile);
			Enumeration<ZipArchiveEntry> entries = zip.getEntries();
			long size = 0;
			// A null listener skips the loop, so the method returns 0.
			while (listener != null && !listener.isCancelled() && entries.hasMoreElements()) {
				ZipArchiveEntry entry = entries.nextElement();
				if (entry == null) {
					break;
				}

				String name = entry.getName().replace("\\", "/");
				if (name.equals("application.apk") || name.contains("DS_Store")
						|| name.equals("icon.png")
						|| name.equals("mainifest.dat")
						|| name.equals("md5.dat")) {
					continue;
				}

				if (entry.isDirectory()) {
					continue;
				} else {
					// getSize is the uncompressed size recorded for the entry, so the total counts
					// bytes to be written, not the archive's own size.
					size += entry.getSize();
				}
			}
			return size;
		} catch (Exception e) {
			e.printStackTrace();
			throw sneakyThrow(e);
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (Exception e) {
					ErrorReporter.reportIfEnabled(e);
				}
			}
		}
	}

	/**
	 * Both paths are canonicalized, which resolves ".." and symbolic links. A trailing separator
	 * keeps /data/out2 from passing as inside /data/out. The second test accepts target equal to
	 * dir, as with an entry named "./".
	 */
	private static boolean isWithinDirectory(File dir, File target) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath += File.separator;
		}
		return targetPath.startsWith(dirPath)
				|| (targetPath + File.separator).equals(dirPath);
	}

	/** 原样抛出异常（含受检异常），无需在方法签名中声明 **/
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
