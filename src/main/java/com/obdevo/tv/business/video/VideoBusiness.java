/*
 * Singleton that holds the current video, its resume position, a per-URL playback history and the
 * decode-mode settings, and also prepares the native player plugin. openVideo sets the listener,
 * URL and resume position that the other methods read. The history is read from the private file
 * video_history in the constructor and rewritten after each change. Plugin setup runs as a chain
 * (preparePlugin, CpuTypeCallback, DownloadUrlCallback, downloadPlugin, PluginDownloadCallback,
 * unzipPlugin, PluginUnzipTask), and loading guards against a second run starting while one is in
 * progress.
 */
package com.obdevo.tv.business.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.utils.VersionManager;
import com.google.gson.Gson;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.http.HttpClientWrapper;
import com.obdevo.tv.util.http.client.DownloadHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class VideoBusiness extends AsyncTaskManager {
    /**
     * These credentials are passed to BVideoView and to both VersionManager requests in the plugin
     * chain.
     */
    String accessKey = "YOUR_ACCESS_KEY";
    String secretKey = "YOUR_SECRET_KEY";
    private String currentUrl;
    /**
     * Set by openVideo and notified by each step of the plugin chain.
     */
    PluginListener listener;
    /**
     * Resume point for the current URL; ProgressSaveTask saves it, and getPosition reports it as
     * non-negative.
     */
    int position;
    String pluginUrl;
    /**
     * True from preparePlugin until the chain reports a result, so repeated preparePlugin calls do
     * nothing meanwhile.
     */
    boolean loading;
    /**
     * Oldest-first queue of url/position entries, capped at 20 by recordPosition and guarded by
     * synchronizing on the queue itself.
     */
    private Queue<VideoHistoryEntry> history;
    /**
     * -1 means no explicit choice, so getDecodeMode falls back to the default; 0 is the hardware
     * mode and 1 the software mode, per the default-mode comment.
     */
    private int decodeMode = -1;

    private static VideoBusiness instance = new VideoBusiness();
    private static HttpClientWrapper downloader = new HttpClientWrapper();
    private DownloadHandler<File> downloadTask;

    private VideoBusiness() {
        // Native libraries are looked up in the files directory, which is where PluginUnzipTask
        // extracts the plugin.
        BVideoView.setNativeLibsDirectory(GlobalApplication.appContext.getFilesDir().getAbsolutePath());
        BVideoView.setAKSK(accessKey, secretKey);
        loadHistory();
    }

    public static VideoBusiness getInstance() {
        return instance;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    private void loadHistory() {
        Reader reader = null;
        try {
            FileInputStream fis = GlobalApplication.appContext.openFileInput("video_history");
            reader = new InputStreamReader(fis);
            // Gson needs the TypeToken subclass to rebuild the Queue<VideoHistoryEntry> type; a
            // missing or unreadable file falls through to the catch.
            history = new Gson().fromJson(reader, new VideoHistoryTypeToken(this).getType());
        } catch (Exception e) {
            // A fresh queue with capacity 20, matching the cap recordPosition keeps.
            history = new ArrayBlockingQueue<VideoHistoryEntry>(20);
        } finally {
            FileUtils.closeQuietly(reader);
        }
    }

    private void saveHistory() {
        if(history != null) {
            // The lock is reentrant, so calls from recordPosition, which already holds it,
            // proceed; the JSON snapshot is taken while no other locked history update can run.
            synchronized (history) {
                try {
                    FileOutputStream fos = GlobalApplication.appContext.openFileOutput("video_history", Context.MODE_PRIVATE);
                    // owner is transient in VideoHistoryEntry, so Gson writes only url and
                    // position.
                    String str = new Gson().toJson(history);
                    fos.write(str.getBytes());
                    fos.close();
                } catch (Exception e) {
                    ErrorReporter.reportIfEnabled(e);
                }
            }
        }
    }

    /**
     * Removes any entry for the current URL, then appends a new one unless pos is 0, so a position
     * of 0 deletes the entry. For example, with 20 entries and a new URL, the oldest entry is
     * dropped before the new one is offered.
     */
    public void recordPosition(int pos) {
        if (history != null) {
            synchronized (history) {
                // Only the first match is removed, and the break stops iterating a queue that was
                // just modified.
                for(VideoHistoryEntry vhe : history) {
                    if (vhe.url.equals(currentUrl)) {
                        history.remove(vhe);
                        break;
                    }
                }
                if (pos == 0) {
                    saveHistory();
                    return;
                }
                // Dropping the head keeps the queue within 20, which a capacity-20
                // ArrayBlockingQueue also needs for offer to succeed.
                if (history.size() >= 20) {
                    history.poll();
                }
                history.offer(new VideoHistoryEntry(this, currentUrl, pos));
                saveHistory();
            }
        }
    }

    /**
     * Nothing is loaded or started here; it only records the listener and URL and looks up the
     * stored resume position, which is 0 when there is none.
     */
    public void openVideo(final PluginListener listener, String url) {
        this.listener = listener;
        currentUrl = url;
        position = 0;
        if (history != null) {
            synchronized (history) {
                for(VideoHistoryEntry entry : history) {
                    if (entry.url.equals(url)) {
                        // There is no break, so if several entries share the URL, the last one
                        // wins.
                        position = entry.position;
                    }
                }
            }
        }
    }

    /**
     * Only these seven extensions, compared in lower case, count as supported, so an upper-case
     * extension such as MKV also passes.
     */
    private boolean isSupportedVideo() {
        if (!TextUtils.isEmpty(currentUrl)) {
            String suffix = PathUtils.getExtension(currentUrl).toLowerCase();
            return "mp4".equals(suffix) || "mkv".equals(suffix) || "ts".equals(suffix) || "avi".equals(suffix)
                    || "mpg".equals(suffix) || "3gp".equals(suffix) || "mov".equals(suffix);
        }
        return false;
    }

    /** 默认的解码模式。如果支持硬解，并且设置允许硬解，则默认是硬解；否则默认是软解 */
    public int getDefaultDecodeMode() {
        // s_v_is_hw defaults to true, so a supported file gets mode 0 until that preference is
        // turned off.
        if (isSupportedVideo() && Prefs.getBoolean("s_v_is_hw", true)) {
            return 0;
        } else {
            return 1;
        }
    }

    public int getDecodeMode() {
        // Once setDecodeMode has run, its value overrides the default for every later call.
        return decodeMode == -1 ? getDefaultDecodeMode() : decodeMode;
    }

    public void setDecodeMode(int mode) {
        decodeMode = mode;
        // The preference is written only for supported files, so switching modes on an unsupported
        // file leaves the stored choice for other files unchanged.
        if (isSupportedVideo()) {
            Prefs.putBoolean("s_v_is_hw", mode == 0);
        }
        listener.setDecodeMode(mode);
    }

    public int getPosition() {
        // A negative stored position is reported as 0.
        return position < 0 ? 0 : position;
    }

    public void setPosition(int value) {
        // Saves only when the value changes, on a background task. The task reads position when it
        // runs, so it saves whatever value is current at that moment.
        if (position != value) {
            position = value;
            execute(new ProgressSaveTask(this), null);
        }
    }

    public void markDecodeCrash() {
        // 注册解码错误标志
        Prefs.putInt("s_v_dec_crash", 1);
    }

    public void clearDecodeCrash() {
        // 清除错误标志
        Prefs.putInt("s_v_dec_crash", 0);
    }

    /** 之前是否已经发生解码失败 */
    public boolean hasDecodeCrash() {
        return Prefs.getInt("s_v_dec_crash", 0) == 1;
    }

    /**
     * Writes the same preference as setDecodeMode, but for any file type, and without touching
     * decodeMode or the listener.
     */
    public void setHardwareDecode(int value) {
        Prefs.putBoolean("s_v_is_hw", value == 0);
    }

    /** 第1步：获取CPU类型和特性 */
    public void preparePlugin() {
        // A second call while loading is still true does nothing, not even onDownloadStart.
        if (!loading) {
            loading = true;

            // 通知业务开始加载
            if (listener != null) {
                listener.onDownloadStart();
            }

            // A URL from an earlier run is reused, and the CPU lookup is skipped.
            if (TextUtils.isEmpty(pluginUrl)) {
                VersionManager.getInstance().getCurrentSystemCpuTypeAndFeature(5000, accessKey, secretKey,
                        new CpuTypeCallback(this));
            } else {
                downloadPlugin();
            }
        }
    }

    /** 第2步：下载适用于CPU型号的插件 */
    final void downloadPlugin() {
        // An empty URL ends the chain here with a false result and clears loading.
        if (TextUtils.isEmpty(pluginUrl)) {
            Log.e("VideoBusiness", "插件URL为空");
            if (listener != null) {
                listener.onResult(false);
            }
            loading = false;
        } else {
            // The archive is saved to the same path that PluginUnzipTask later extracts from.
            downloadTask = downloader.download(pluginUrl, getPluginZipPath(),
                    new PluginDownloadCallback(this));
            downloadTask.getCallback().setRate(1000);
        }
    }

    /** 第3步：解压插件文件 */
    final void unzipPlugin() {
        execute(new PluginUnzipTask(this), null);
    }

    /** 删除插件文件 */
    final void deletePluginFiles() {
        try {
            Context context = GlobalApplication.appContext;
            // Only these two libraries are deleted; the video.zip archive is left in place.
            context.deleteFile("libcyberplayer.so");
            context.deleteFile("libcyberplayer-core.so");
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    final String getPluginZipPath() {
        return GlobalApplication.appContext.getFilesDir().getAbsolutePath() + "/video.zip";
    }

    public boolean isPluginInstalled() {
        // Installed means both libraries that deletePluginFiles removes are present as internal
        // files.
        return FileUtils.openInternalFile("libcyberplayer.so") != null
                && FileUtils.openInternalFile("libcyberplayer-core.so") != null;
    }
}
