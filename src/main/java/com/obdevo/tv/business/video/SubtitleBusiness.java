/*
 * Singleton that finds .srt subtitles next to the playing video and drives the player's
 * SubtitleManager, which bindPlayer must supply first. reloadSubtitle hands the lookup to a
 * background SubtitleLoadTask, which takes the first matching file from the local folder or from
 * the SMB listing. applySubtitle records the path in subtitlePath and posts a SubtitleStartTask to
 * start it. searchSubtitle builds a selectable track list in the background, marking the track
 * whose path equals subtitlePath.
 */
package com.obdevo.tv.business.video;

import android.text.TextUtils;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.subtitle.SubtitleManager;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubtitleBusiness extends AsyncTaskManager {
    private static SubtitleBusiness instance = new SubtitleBusiness();
    /**
     * Path of the subtitle last chosen. It is cleared to empty on bind, on disable and on a
     * subtitle error, and compared against when marking the selected track.
     */
    String subtitlePath = "";
    /**
     * Set by bindPlayer and null until then; the public methods that check it do nothing, or
     * return false, while it is null.
     */
    SubtitleManager subtitleManager;

    private SubtitleBusiness() {
    }

    public static SubtitleBusiness getInstance() {
        return instance;
    }

    public void bindPlayer(BVideoView player) {
        // Binding a new player also forgets the previous subtitle path.
        subtitleManager = player.getSubtitlePlayManger(new SubtitleErrorHandler(this));
        subtitlePath = "";
    }

    public void disableSubtitle() {
        if (subtitleManager != null) {
            subtitleManager.setIsShowSubtitle(false);
            subtitlePath = "";
        }
    }

    public void showSubtitle(String fullName) {
        if (subtitleManager != null) {
            if (!subtitleManager.isShowSubtitle()) {
                subtitleManager.setIsShowSubtitle(true);
            }
            applySubtitle(fullName);
        }
    }

    public void reloadSubtitle(String currentUrl) {
        if (subtitleManager != null && !TextUtils.isEmpty(currentUrl)) {
            // Hides the current subtitle before the background lookup; subtitles are shown again
            // only if a match is found and started.
            subtitleManager.setIsShowSubtitle(false);
            // The callback is null because the task acts through applySubtitle, not through a
            // returned result.
            execute(new SubtitleLoadTask(this, currentUrl), null);
        }
    }

    private boolean isSrtFile(String name) {
        // A case-sensitive suffix test, so a name ending in .SRT is not matched.
        return name.endsWith(".srt");
    }

    /**
     * Picks the first regular .srt file in the video's folder whose name starts with the video's
     * base name, in the order listFiles returns them.
     */
    final void findLocalSubtitle(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        File[] files = parent.listFiles();
        if (files != null) {
            String videoName = PathUtils.getBaseName(PathUtils.getFileName(path));
            for(File f : files) {
                if (f.isFile()) {
                    String subtitleName = f.getName();
                    if (isSrtFile(subtitleName) && matchesPrefix(videoName, subtitleName)) {
                        applySubtitle(f.getPath());
                        break;
                    }
                }
            }
        }
    }

    public boolean matchesPrefix(String videoPrefix, String subtitleName) {
        // A plain prefix test, so a base name of ab also matches abc.srt.
        return subtitleName.startsWith(videoPrefix);
    }

    /**
     * Uses the same first-match rule as the local lookup, but over the SMB listing of the video's
     * parent folder, requested sorted by name.
     */
    final void findNetworkSubtitle(String uri) {
        String videoName = PathUtils.getBaseName(PathUtils.getFileName(uri));
        List<FileItem> items = SmbManager.getInstance().queryFiles(
                AuthProbe.normalizePath(AuthProbe.getParentPath(uri)), SortType.name);
        if (items != null) {
            for (FileItem item : items) {
                if (!item.isDirectory && isSrtFile(item.fileName) && matchesPrefix(videoName, item.fileName)) {
                    applySubtitle(item.filePath);
                    break;
                }
            }
        }
    }

    private void applySubtitle(String totalName) {
        // The path is recorded before the start task runs, so a track list built in the meantime
        // already marks it as selected.
        subtitlePath = totalName;
        GlobalApplication.post(new SubtitleStartTask(this, totalName));
    }

    final void applySubtitleStyle() {
        GlobalApplication.post(new SubtitleStyleTask(this));
    }

    public void searchSubtitle(String url, ResultCallback callback) {
        execute(new SubtitleSearchTask(this, url), callback);
    }

    /**
     * Entry 0 is always the subtitles-off option with a null path. URLs starting with http are
     * searched over SMB; anything else is searched in the local folder.
     */
    final List<SubtitleTrack> buildSubtitleList(String videoUrl) {
        List<SubtitleTrack> result = new ArrayList<SubtitleTrack>();
        // 关闭字幕选项
        result.add(new SubtitleTrack(this, null, false));
        // With an empty URL the list holds only the off entry, and it is left unselected.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (videoUrl.startsWith("http")) {
                result.addAll(buildNetworkSubtitleList(videoUrl));
            } else {
                result.addAll(buildLocalSubtitleList(videoUrl));
            }
            // 如果没有找到字幕，默认关闭字幕是被选中
            if (result.size() == 1) {
                result.get(0).selected = true;
            }
        }
        return result;
    }

    /**
     * Lists every .srt file in the video's folder, not only those whose names match the video,
     * unlike findLocalSubtitle.
     */
    private List<SubtitleTrack> buildLocalSubtitleList(String videoUrl) {
        List<SubtitleTrack> result = new ArrayList<SubtitleTrack>();
        File file = new File(videoUrl);
        File parent = file.getParentFile();
        File[] files = parent.listFiles();
        if (files != null) {
            for(File f : files) {
                if (f.isFile()) {
                    String subtitleName = f.getName();
                    if (isSrtFile(subtitleName)) {
                        result.add(new SubtitleTrack(this, f.getPath(), f.getPath().equals(subtitlePath)));
                    }
                }
            }
        }
        return result;
    }

    private List<SubtitleTrack> buildNetworkSubtitleList(String videoUrl) {
        // Exceptions from the SMB query are reported, and the tracks gathered so far are returned,
        // possibly none.
        List<SubtitleTrack> result = new ArrayList<SubtitleTrack>();
        try {
            List<FileItem> items = SmbManager.getInstance().queryFiles(
                    AuthProbe.normalizePath(AuthProbe.getParentPath(videoUrl)), SortType.name);
            if (items != null) {
                for (FileItem item : items) {
                    if (!item.isDirectory && isSrtFile(item.fileName)) {
                        result.add(new SubtitleTrack(this, item.filePath, item.filePath.equals(subtitlePath)));
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return result;
    }

    public boolean isSubtitleShowing() {
        // Returns false before bindPlayer has run.
        return subtitleManager == null ? false : subtitleManager.isShowSubtitle();
    }
}
