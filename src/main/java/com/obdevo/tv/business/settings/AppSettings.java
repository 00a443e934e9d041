/*
 * Static getters and setters over one private SharedPreferences file named after this class. Each
 * setter goes through a put helper that calls apply, so getters see the new value at once while
 * the disk write runs in the background. Each getter supplies its own default for an unset key.
 */
package com.obdevo.tv.business.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.SortType;

public class AppSettings {

    /**
     * This is set when the class loads, so GlobalApplication.instance must already exist before
     * any setting is touched.
     */
    private static SharedPreferences prefs = GlobalApplication.instance
            .getSharedPreferences(AppSettings.class.getSimpleName(),
                    Context.MODE_PRIVATE);

    private static void putString2(String key, String value) {

        prefs.edit().putString(key, value).apply();
    }

    private static void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private static void putBoolean2(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

	public static boolean isApkAllowed() {
		return prefs.getBoolean("a_r_apk", false);
	}

	public static void setApkAllowed(boolean apkAllowed) {
		putBoolean2("a_r_apk", apkAllowed);
	}

	public static boolean isShowImage() {
		return prefs.getBoolean("d_s_s_image", true);
	}

	public static void setShowImage(boolean showImage) {
		putBoolean2("d_s_s_image", showImage);
	}
	/**
	 * 更新时,是否显示对话框
	 */
	public static boolean isUpdateDialog() {
		// A false AppConfig.updateDialogEnabled overrides the stored choice, so this returns false
		// even after setUpdateDialog(true).
		if (!AppConfig.updateDialogEnabled){
			return false;
		}
		return prefs.getBoolean("s_u_dialog", true);
	}

	public static void setUpdateDialog(boolean aboutUpdate) {
		putBoolean2("s_u_dialog", aboutUpdate);
	}

	public static boolean isShowHiddenFile() {
		return prefs.getBoolean("s_h_file", false);
	}

	public static void setShowHiddenFile(boolean show) {
		putBoolean2("s_h_file", show);
	}

	public static boolean isRecommend() {
		return prefs.getBoolean("s_recommend", false);
	}

	public static void setRecommend(boolean recommend) {
		putBoolean2("s_recommend", recommend);
	}

    public static int getViewMode() {
        return prefs.getInt("f_view_mode", 1);
    }

    public static void setViewMode(int value) {
        putInt2("f_view_mode", value);
    }

    public static boolean isListView() {
        // True for mode 1, which is also the default when no mode has been saved.
        return getViewMode() == 1;
    }

    public static SortType getSortKey() {
        // The stored text is a constant name written by setSortKey. A string that matches no
        // SortType constant makes valueOf throw IllegalArgumentException.
        return SortType.valueOf(prefs.getString("f_sort_key", SortType.name.name()));
    }

    public static void setSortKey(SortType value) {
        putString2("f_sort_key", value.name());
    }

	public static boolean isShowSmbFile() {
		// If the user never chose, the value follows AppConfig.smbEnabled.
		return prefs.getBoolean("s_smb_file", AppConfig.smbEnabled);
	}

	public static void setShowSmbFile(boolean show) {
		putBoolean2("s_smb_file", show);
	}

    public static String getDefaultDownloadPath(){
        return prefs.getString("def_d_p", "");
    }
    
    public static void setDefaultDownloadPath(String value){
        putString2("def_d_p", value);
    }
}
