/*
 * Stream, file and storage helpers centred on copyStreamWithProgress. It copies in 4096-byte
 * chunks, reports each chunk to an optional listener, stops on cancellation and closes both
 * streams in finally. copyStream and readFileToString go through it. Failures are rethrown
 * unchanged via sneakyThrow, so checked IOExceptions escape undeclared.
 */
package app.apk;

import android.os.Environment;
import android.os.StatFs;

import com.obdevo.tv.util.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.listener.ProgressListener;

public class FileUtils {
	public static FileOutputStream openOutputStream(File file) throws FileNotFoundException {
		File parentFile = file.getParentFile();
		// Missing parent directories are created first so the FileOutputStream constructor does
		// not fail on them.
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		return new FileOutputStream(file);
	}
	
	public static void copyStream(InputStream in, OutputStream out) {
		copyStreamWithProgress(in, out, null);
	}

	/** 读文件到文字串 **/
	public static String readFileToString(String path) {
		try {
			ByteArrayOutputStream ops = new ByteArrayOutputStream();
			copyStream(new FileInputStream(path), ops);
			return new String(ops.toByteArray(), "UTF-8");
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}
	
	/** 递归删除路径内所有文件 **/
	public static void deleteRecursively(File root) {
		deleteRecursivelyExcept(root);
	}
	
	/** 递归删除路径内所有文件，扩展名在 {@code except} 内的除外 **/
	public static void deleteRecursivelyExcept(File root, String... except ) {
		// Children are handled first, then root itself is deleted. A directory that still holds an
		// excepted file cannot be deleted and stays in place.
		if (root.isDirectory()) {
			File[] files = root.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					deleteRecursivelyExcept(files[i], except);
				}
			}
		} else {
			String name = root.getName();
			// Matching is a plain suffix test on the name, so "dat" also keeps "md5.dat". With no
			// arguments, except is an empty array and every file goes.
			if (except != null) {
				for (String ext : except) {
					if (name.endsWith(ext)) {
						return;
					}
				}
			}
		}

		root.delete();
	}

	public static void copyStreamWithProgress(InputStream in, OutputStream out,
			ProgressListener listener) {
		try {
			byte[] buffer = new byte[4096];
			// Cancellation is checked before each read, so a cancelled copy returns normally with
			// a truncated output.
			while (listener == null || !listener.isCancelled()) {
				int readed = in.read(buffer);
				if (readed == -1) {
					break;
				}
				out.write(buffer, 0, readed);
				if (listener != null) {
					// The count is for this chunk, not a running total. For example, 10000 bytes
					// typically report 4096, 4096 and 1808.
					listener.onProgress(readed);
				}
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean isExternalStorageMounted() {
		try {
			return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
			return false;
		}
	}

	/**
	 * Both factors are longs, so the product of available blocks and block size does not overflow
	 * int. The result is 0 when storage is not mounted.
	 */
	public static long getAvailableExternalBytes() {
		if (FileUtils.isExternalStorageMounted()) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();
			return availCount * blockSize;
		} else {
			return 0;
		}
	}

	/** 原样抛出异常（含受检异常），无需在方法签名中声明 **/
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets T be inferred as RuntimeException at call sites, so checked
		// exceptions pass through as they are. The return type only lets callers write throw.
		throw (T) thrown;
	}
}
