/*
 * Opens a chosen file: APKs go to installation, other files go to a viewer app. installApk uses
 * the normal installer unless silent install is enabled and root access is available. In that case
 * SilentInstallCallback falls back to the normal installer on failure. Other files open through an
 * ACTION_VIEW intent whose MIME type comes from the file name; a stored association of MIME type
 * and scheme picks the target app, and without one the user is offered a chooser.
 */
package com.obdevo.tv.business.category;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.bean.app.RelateInfoBean;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.business.resdata.OpenFileBusiness;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.ShellUtils;
import com.obdevo.tv.util.ToastUtil;

import java.io.File;
import java.util.List;

public class FileOpener {
    /**
     * APKs are detected by file name; every other file goes through openWithRelated, even when no
     * MIME type is found.
     */
    public static void openFile(final Activity activity, final FileItem f, final String extraData) {
        String filePath = f.filePath;
        if(FileTypes.isApkFile(f.fileName)) {
            installApk(filePath);
        } else {
            OpenFileBusiness ob = OpenFileBusiness.getInstance();
            String mime = ob.getMimeTypeByPath(f.fileName);
            openWithRelated(activity, f, mime, extraData);
        }
    }

    public static void installApk(String path) {
        if (!AppConfig.silentInstall || !ShellUtils.hasRootAccess()) {
            AnalyticsHelper.reportEvent("install", "apk", "NORMAL");
            PackageBusiness.getInstance().launchApp(path);
        } else {
            ToastUtil.showToastResource(R.string.tip_install_silent); 
            AnalyticsHelper.reportEvent("install", "apk", "SILENT");
            // Installation runs asynchronously, and its outcome arrives in SilentInstallCallback.
            PackageBusiness.getInstance().loadPackage(path, new SilentInstallCallback(path));
        }
    }

    private static boolean openWithRelated(final Activity activity, 
    										FileItem fileItem, 
    										String mimeType, 
    										String extra) {
        boolean result = false;

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String filePath = fileItem.filePath;
            // SMB paths are turned into a URL by AuthProbe and parsed as they are, while local
            // paths become file URIs. So the scheme used in the lookup below is file, or whatever
            // scheme the resolved URL carries.
            if (filePath.startsWith("smb://")) {
                filePath = AuthProbe.resolveSmbUrl(filePath);
                intent.setDataAndType(Uri.parse(filePath), mimeType);
            } else {
                intent.setDataAndType(Uri.fromFile(new File(filePath)), mimeType);
            }
            if (extra != null) {
                intent.putExtra("xb_ext_data", extra);
            }
            Dao<RelateInfoBean, Integer> dao = CommonDbHelper.getInstance().getDao(RelateInfoBean.class);
            QueryBuilder<RelateInfoBean, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("MIME", mimeType).and().eq("SCHEME", intent.getScheme());
            List<RelateInfoBean> infos = dao.query(queryBuilder.prepare());
            // Several stored associations may match; only the first one returned is used.
            if (infos == null || infos.size() == 0) {
                // 没有关联的应用时让用户选择
                openWithChooser(activity, fileItem, intent);
            } else {
                RelateInfoBean info = infos.get(0);
                startActivityWithComponent(activity, intent, info.getPackageName(), info.getClassName());
            }
            // True once an app or the chooser has been launched; any exception, including a
            // database failure, is reported and yields false.
            result = true;
        } catch (Exception e) {
            ErrorReporter.reportError(e);
        }
        
        return result;
    }

    /**
     * Flags and extras depend on the MIME prefix: audio and video use CLEAR_TOP and set extra
     * values, text starts a new task, and images use CLEAR_TOP. An intent without a type throws
     * here; the exception is caught and reported, and nothing starts.
     */
    public static void startActivityWithComponent(Activity activity, Intent intent,
                                                  String packageName, String className) {
        try {
            ComponentName componentName = new ComponentName(packageName,
                    className);
            intent.setComponent(componentName);
            String type = intent.getType();
            if (type.startsWith("audio/") || type.startsWith("video/")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("oneshot", 0);
                intent.putExtra("configchange", 0);
            } else if (type.startsWith("text/")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (type.startsWith("image/")) {
            	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	intent.putExtra("configchange", 0);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.reportError(e);
        }
    }
    
    private static void openWithChooser(Activity activity, FileItem fileItem, Intent intent) {
    	PackageBusiness.getInstance().queryIntentApps(new ResultDialogCallback(activity, intent, fileItem), intent);
    }
    
    /**
     * Only video, audio and image files are opened; anything else, including an unknown MIME type,
     * runs the caller's fallback action. For video and audio, the path is saved in Prefs under
     * s_open_file_path before the file is opened.
     */
    public static  void openFileOrFallback(Activity activity, FileItem f, Runnable action, String extraData) {
    	OpenFileBusiness ob = OpenFileBusiness.getInstance();
        String mime  = ob.getMimeTypeByPath(f.fileName);
    	if (TextUtils.isEmpty(mime) || (!mime.startsWith("video") && !mime.startsWith("audio") 
    			&& !mime.startsWith("image"))) {
    		action.run();
    	} else {
    		if (mime.startsWith("video") || mime.startsWith("audio")) {
    			Prefs.putString("s_open_file_path", f.filePath);
    			openWithRelated(activity, f, mime, extraData);
    		} else if (mime.startsWith("image")) {
                openWithRelated(activity, f, mime, extraData);
            }
    	}
    }
}
