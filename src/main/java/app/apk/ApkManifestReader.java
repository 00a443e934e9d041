/*
 * Reads two kinds of data from an APK: a metadata flag through the package manager, and an
 * embedded mainifest.dat entry that is turned into a GpkInfo. readManifest extracts that entry
 * into destDir, reads it as text, Base64-decodes it, passes the bytes through
 * ManifestCipher.decrypt, reads the result as GBK and hands the JSON to parseManifest. The
 * extracted copy is left in destDir.
 */
package app.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.model.GpkInfo;
import app.listener.ProgressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkManifestReader {
	/** 读取 apk 元数据 kyx_external，值为 no 时返回 false，其余情况返回 true */
	public static boolean isExternalAllowed(String apkFile, Context ctx) {
		try {
			PackageInfo info = ctx.getPackageManager().getPackageArchiveInfo(apkFile, PackageManager.GET_META_DATA);
			ApplicationInfo appInfo = info.applicationInfo;
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
            	String kyx = bundle.getString("kyx_external");
            	// Only the exact string "no" returns false. A missing key, another value or
            	// another case such as "No" all return true.
            	if ((kyx != null) && (kyx.equals("no"))) {
					return false;
				} else {
					return true;
				}
            } else {
				return true;
			}
		} catch (Exception e) {
			// Any failure, including an archive the package manager cannot parse, lands here and
			// is treated as allowed.
			e.printStackTrace();
			return true;
		}
	}
	
	/** 读取 apk 文档内结构表 */
	public static GpkInfo readManifest(File destDir,
			File apkFile, ProgressListener listener)
			throws FileNotFoundException, UnsupportedEncodingException,
			JSONException {
		File tempFile = new File(destDir.getAbsolutePath()
				+ "/" + "mainifest.dat");
		ZipExtractor.extractEntry(apkFile, "mainifest.dat",
				tempFile.getAbsolutePath(), listener);
		String содержание = FileUtils.readFileToString(tempFile.getAbsolutePath());
		byte[] decrypted = ManifestCipher.decrypt(Base64Decoder.decodeString(содержание));
		// The decrypted bytes must be GBK-encoded for non-ASCII names such as appName to come
		// through intact.
		return parseManifest(new String(decrypted, "gbk"));
	}

	/**
	 * Each get* call is mandatory, so a missing object or key, or a value that cannot be
	 * converted, throws JSONException out of readManifest.
	 */
	private static GpkInfo parseManifest(String jsonString) throws JSONException {
		GpkInfo gpkInfo = new GpkInfo();
		JSONObject контент = new JSONObject(jsonString);
		JSONObject gpkBaseInfo = контент.getJSONObject("gpkBaseInfo");
		gpkInfo.setCpuType(gpkBaseInfo.getString("cpuType"));
		gpkInfo.setSdkVersion(gpkBaseInfo.getInt("sdkVersion"));
		gpkInfo.setScreenDensity(gpkBaseInfo.getString("screenDensity"));
		JSONObject dataValidation = контент.getJSONObject("dataValidation");
		gpkInfo.setApkCrc32(dataValidation.getLong("apkCRC32"));
		
		JSONObject dataBaseInfo = контент.getJSONObject("dataBaseInfo");
		gpkInfo.setCopyPath(dataBaseInfo.getString("copyPath").replace("\n", ""));//去掉回车符
		
		JSONObject apkBaseInfo = контент.getJSONObject("apkBaseInfo");
		gpkInfo.setAppName(apkBaseInfo.getString("appName"));
		gpkInfo.setAppSize(apkBaseInfo.getLong("appSize"));
		gpkInfo.setPackageName(apkBaseInfo.getString("packageName"));
		gpkInfo.setVersionName(apkBaseInfo.getString("versionName"));
		
		// optString gives an empty string for a missing key, so an absent or empty gpkVersion
		// marks the manifest "old" and any other value marks it "new".
		if (TextUtils.isEmpty(контент.optString("gpkVersion"))) {
			gpkInfo.setGpkVersion("old");
		} else {
			gpkInfo.setGpkVersion("new");
		}
		
		return gpkInfo;
	}

}
