/*
 * Extracts .gpk packages through one shared GpkExtractor and works out the directories that
 * extraction needs. The external storage root is the target, and a temp directory is picked from
 * the download path, the cache directory or the storage root, in that order. load and openGpk both
 * depend on getTempDir, and clearCache has an effect only after load has created the extractor.
 */
package com.obdevo.tv.business.gpk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import gpklib.install.GpkExtractor;
import gpklib.install.GpkListener;
import app.model.GpkInfo;
import app.apk.ApkManifestReader;

import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;

import java.io.File;

public class GpkLoader {

    /**
     * Created on the first load call that passes every check, then reused, so it keeps the roots
     * and context of that first call.
     */
    private GpkExtractor loader;

    private static GpkLoader instance = new GpkLoader();

    public static GpkLoader getInstance() {
        return instance;
    }

    /**
     * Returns false without touching the extractor when the file is missing or either path is
     * empty; the listener is replaced on every call.
     */
    public boolean load(File gpkFile, Context context, GpkListener listener) {
        boolean result = false;
        if (gpkFile != null && gpkFile.exists()) {
            String storageRoot = getStorageRoot();
            if (!TextUtils.isEmpty(storageRoot)) {
                String tempDir = getTempDir();
                if (!TextUtils.isEmpty(tempDir)) {
                    if (loader == null) {
                        loader = new GpkExtractor(storageRoot, tempDir, context);
                    }
                    loader.setListener(listener);
                    result = loader.extract(gpkFile);
                }
            }
        }
        return result;
    }

    public void clearCache(File gpkFile) {
        if (loader != null && gpkFile != null) {
            loader.clearCache(gpkFile);
        }
    }

    /**
     * Returns an empty string unless external storage is mounted and its directory exists.
     */
    public static String getStorageRoot() {
        String storageRoot = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File extSdCard = Environment.getExternalStorageDirectory();
            if (extSdCard != null && extSdCard.exists()) {
                storageRoot = extSdCard.getPath();
            }
        }
        return storageRoot;
    }

    /**
     * Uses the download path unless it is empty or CacheCleaner finds no volume for it; then tries
     * the cache directory, then the storage root, and appends a fixed subpath. For example, a
     * cache directory /c gives /c//xbfile/gpk_temp. The result stays empty when all three are
     * empty.
     */
    public static String getTempDir() {
        String sessionPath = AppSettings.getDefaultDownloadPath();
        if (TextUtils.isEmpty(sessionPath)
                || !(CacheCleaner.getVolume(sessionPath) != null)) {
            sessionPath = CacheCleaner.getCacheDir();
            if (TextUtils.isEmpty(sessionPath)) {
                sessionPath = getStorageRoot();
            }
        }
        if (!TextUtils.isEmpty(sessionPath)) {
            sessionPath += "//xbfile/gpk_temp";
        }

        return sessionPath;
    }

    /**
     * The extension check ignores case, so game.GPK matches.
     */
    public static boolean isGpkFile(String path) {
        return !TextUtils.isEmpty(path)
                && path.toLowerCase().endsWith(".gpk");
    }

    /**
     * Reads the manifest into the temp directory with a listener that never cancels. Returns null
     * when the temp directory is empty, or when reading throws, after reporting the error.
     */
    public static GpkInfo openGpk(File gpkFile) {
        GpkInfo info = null;
        String path = getTempDir();
        if (!TextUtils.isEmpty(path)) {
            try {
                info = ApkManifestReader.readManifest(new File(path), gpkFile,
                        new GpkNoopListener());
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
            }
        }
        return info;
    }

}
