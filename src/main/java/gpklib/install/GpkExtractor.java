package gpklib.install;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.obdevo.tv.business.category.FileOpener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import app.apk.ApkManifestReader;
import app.apk.ErrorCodeException;
import app.apk.FileUtils;
import app.apk.ZipExtractor;
import app.listener.ProgressListener;
import app.model.GpkInfo;

/**
 * Unpacks a .gpk game package: its data under the storage root (at the manifest's copyPath),
 * its application.apk into the temp dir, checked against the manifest's CRC32 and handed to the
 * installer. One package at a time; the work runs on its own thread.
 */
public class GpkExtractor implements ProgressListener {
	private static final String tag = "GpkExtractor";

	private final String storageRoot;
	private final String tempDir;
	private GpkListener listener;

	private volatile boolean cancelled;
	private File current;
	private long done;
	private long total;
	private int lastPercent;

	/**
	 * The context is not needed: the installer is reached through FileOpener.
	 */
	public GpkExtractor(String storageRoot, String tempDir, Context context) {
		this.storageRoot = storageRoot;
		this.tempDir = tempDir;
	}

	public void setListener(GpkListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts unpacking in the background and returns true; the outcome comes through the
	 * listener.
	 */
	public boolean extract(final File gpk) {
		cancelled = false;
		new Thread(new Runnable() {
			@Override
			public void run() {
				unpack(gpk);
			}
		}, tag).start();
		return true;
	}

	/**
	 * Stops the unpacking of gpk and removes the temp dir.
	 */
	public void clearCache(File gpk) {
		cancelled = true;
		FileUtils.deleteRecursively(new File(tempDir));
		if (listener != null) {
			listener.onCancel(gpk);
		}
	}

	void unpack(File gpk) {
		GpkListener l = listener;
		current = gpk;
		done = 0;
		total = 0;
		lastPercent = -1;
		l.onStart(gpk);
		try {
			if (!gpk.exists()) {
				throw new ErrorCodeException(GpkListener.ERROR_NOT_FOUND, "no such file");
			}
			GpkInfo info;
			try {
				info = ApkManifestReader.readManifest(new File(tempDir), gpk, this);
			} catch (Exception e) {
				throw new ErrorCodeException(GpkListener.ERROR_DAMAGED, "bad manifest: " + e);
			}
			checkCancel();
			if (info.getSdkVersion() > Build.VERSION.SDK_INT) {
				throw new ErrorCodeException(GpkListener.ERROR_SYSTEM_TOO_LOW, "needs sdk "
						+ info.getSdkVersion());
			}
			long size = ZipExtractor.getUncompressedSize(gpk, this) + info.getAppSize();
			if (size > FileUtils.getAvailableExternalBytes()) {
				throw new ErrorCodeException(GpkListener.ERROR_NO_SPACE, "needs " + size);
			}
			// Bytes read for the manifest don't count.
			done = 0;
			total = Math.max(size, 1);
			String copyPath = info.getCopyPath();
			String dataDir = copyPath == null || copyPath.length() == 0 ? storageRoot
					: new File(storageRoot, copyPath).getPath();
			String root = new File(storageRoot).getCanonicalPath();
			String dir = new File(dataDir).getCanonicalPath();
			if (!dir.equals(root) && !dir.startsWith(root + File.separator)) {
				throw new ErrorCodeException(GpkListener.ERROR_DAMAGED, "bad copy path");
			}
			ZipExtractor.extractAll(gpk, dataDir, this);
			checkCancel();

			File apk = new File(tempDir, info.getPackageName() + ".apk");
			ZipExtractor.extractEntry(gpk, "application.apk", apk.getPath(), this);
			checkCancel();
			if (crc32(apk) != info.getApkCrc32()) {
				throw new ErrorCodeException(GpkListener.ERROR_DAMAGED, "apk checksum differs");
			}
			FileOpener.installApk(apk.getPath());
			l.onComplete(gpk);
		} catch (ErrorCodeException e) {
			Log.e(tag, e.getMessage());
			l.onError(gpk, e.getCode());
		} catch (Exception e) {
			Log.e(tag, "unpack failed", e);
			l.onError(gpk, cancelled ? GpkListener.ERROR_CANCEL : GpkListener.ERROR_OTHER);
		}
	}

	private void checkCancel() throws ErrorCodeException {
		if (cancelled) {
			throw new ErrorCodeException(GpkListener.ERROR_CANCEL, "cancelled");
		}
	}

	private static long crc32(File file) throws IOException {
		CRC32 crc = new CRC32();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				crc.update(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return crc.getValue();
	}

	@Override
	public void onProgress(long size) {
		done += size;
		if (total > 0 && listener != null) {
			int percent = (int) (done * 100 / total);
			// Only a changed percent is passed on, so the UI is not flooded with posts.
			if (percent != lastPercent) {
				lastPercent = percent;
				listener.onProgress(current, done, total);
			}
		}
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}
}
