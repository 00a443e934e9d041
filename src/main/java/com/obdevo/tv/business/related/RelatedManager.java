/*
 * A lazily created singleton that asks FileCategoryManager for per-category file totals and passes
 * them to one registered listener. The count path runs registerListener, requestCategoryCounts,
 * RelatedDataCallback, then notifyCategoryCounts. It also shows a confirm dialog for clearing
 * related-search records and a one-time install prompt for a helper app. The prompt and the
 * helper-opening method share a preference counter: opening the helper increments it, and the
 * prompt shows only while it is zero.
 */
package com.obdevo.tv.business.related;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;

import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.app.AppManager;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.category.FileCategoryManager;
import com.obdevo.tv.business.category.FileOpener;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.business.download.SilentDownloadManager;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.model.ApkItem;
import com.obdevo.tv.view.model.ItemState;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class RelatedManager extends AsyncTaskManager {

    private RelatedCountListener listener;

    private static RelatedManager instance;

    private RelatedManager() {
        // Registers the instance with EventPoster in the constructor, so this happens once for the
        // singleton.
        EventPoster.postObject(this);
    }

    public static RelatedManager getInstance() {
        if (instance == null) {
            instance = new RelatedManager();
        }
        return instance;
    }

    /*
     * 请求文件总数
     */
    private void requestCategoryCounts() {
        // Only these five categories are counted; the result arrives later through
        // RelatedDataCallback.
        FileCategoryManager.getInstance().countByType(
                new FileCategory[] { FileCategory.Apk, FileCategory.Video,
                        FileCategory.Image, FileCategory.Audio,
                        FileCategory.Office }, new RelatedDataCallback(this));
    }

    /*
     * 注册监听器，并且获取分类总数
     */
    public void registerListener(RelatedCountListener listener) {
        // A new registration replaces the previous listener, and each registration starts a fresh
        // count.
        this.listener = listener;
        requestCategoryCounts();
    }

    /*
     * 通知监听器
     */
    void notifyCategoryCounts(Map<FileCategory, Integer> data) {
        // Does nothing when no listener is registered; otherwise makes one listener call per key
        // in the map.
        if (listener != null && data != null) {
            Set<FileCategory> keys = data.keySet();
            for (FileCategory key : keys) {
                int value = data.get(key);
                listener.onCategoryCount(key, value);
            }
        }
    }

    /*
     * 显示清理猜你想搜的弹出窗口
     */
    public void showRelatedDialog(Context context, Resources res) {
        // Any failure while building or showing the dialog is reported instead of being thrown.
        try {
            ConfirmDialog dialog = new ConfirmDialog(context,
                    res.getString(R.string.related_msg),
                    res.getString(R.string.cancel),
                    res.getString(R.string.confirm));
            Button confirmButton = dialog.getConfirmButton();
            confirmButton
                    .setOnClickListener(new ClearRelatedClickListener(this,
                            dialog));
            // 默认选中确定按钮
            confirmButton.requestFocus();
            dialog.show();
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

    }

    /**
     * Returns true only when the list is non-null, the helper package is not installed, the stored
     * counter is still 0 and some item has that package name. After one call to openWukongHelper
     * the counter is 1, and this returns false.
     */
    public boolean shouldShowWukongPrompt(List<ApkItem> apks) {
        if (apks == null) {
            return false;
        }
        
        if(PackageBusiness.getInstance().isInstalled("com.wukongtv.wkhelper")) {
            return false;
        }
        
        int showWukong = Prefs.getInt("s_ctrl_o_c", 0);
        if(showWukong == 0) {
            for(ApkItem item : apks) {
                if(item.packageName.equals("com.wukongtv.wkhelper")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void openWukongHelper() {
        // The counter is incremented before the lookup, so the prompt is suppressed even when no
        // matching item is found.
        Prefs.putInt("s_ctrl_o_c", Prefs.getInt("s_ctrl_o_c", 0) + 1);
        ApkItem apk = AppManager.getInstance().findViewItem("com.wukongtv.wkhelper");
        if(apk != null) {
            // An item that is already downloaded is installed from its task path; any other state
            // queues a silent download instead.
            if(apk.state == ItemState.Downloaded) {
                String path = AppManager.getInstance().getTaskPath(apk.downloadUrl);
                FileOpener.installApk(path);
            } else {
                SilentDownloadManager.getInstance().enqueue(apk.downloadUrl, apk.name);
            }
        }
    }
}
