/*
 * Adapts one aria2 Status to the app's DownloadTaskInfo view. It maps aria2 status strings to
 * DownloadState, computes percent progress and formatted sizes, and works out paths on disk. The
 * wrapped Status is set once in the constructor, so fresh values come from building new objects on
 * reload. deleteFiles and deleteSessionFile remove the downloaded data and the .aria2 control file
 * that sits beside it.
 */
package com.obdevo.tv.business.download.aria;

import android.text.TextUtils;
import android.text.format.Formatter;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.FileListManager;
import com.obdevo.tv.business.download.DownloadState;
import com.obdevo.tv.business.download.DownloadTaskInfo;
import com.obdevo.tv.business.download.aria.item.Files;
import com.obdevo.tv.business.download.aria.item.Status;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.view.model.VolumeInfo;

import java.io.File;
import java.util.List;

public class AriaTask implements DownloadTaskInfo {

    private Status status;

    /**
     * Per-instance monitor, so it only serialises deleteFiles calls made on the same AriaTask
     * object.
     */
    private Object lock = new Object();

    public AriaTask(Status status) {
        this.status = status;
    }

    @Override
    public String getUrl() {
        return null;
    }

    /**
     * For a torrent, this finds the top-level folder. Given dir /d and a first file
     * /d/Show/ep1.mkv, rest is Show/ep1.mkv and the result is /d/Show. A first file directly in
     * dir, such as /d/a.mkv, a file outside dir, or an empty file list all fall back to dir, as do
     * non-torrent tasks.
     */
    @Override
    public String getFilePath() {
        // bt文件推测路径: 取第一个文件在下载目录下的顶层目录
        if (status.isTorrent()) {
            String filePath = status.dir;
            if (status.filesList.size() > 0) {
                String mFilePath = status.filesList.get(0).path;
                if (mFilePath.startsWith(status.dir)) {
                    String rest = mFilePath.substring(status.dir.length() + 1);
                    int index = rest.indexOf(File.separator);
                    if (index > 0) {
                        filePath = status.dir + File.separator + rest.substring(0, index);
                    }
                }
            }
            return filePath;
        }
        return status.dir;
    }

    /**
     * Parses both string lengths, and unparsable values count as 0; a total of 0 gives 0. Below
     * 100 bytes it multiplies first, so 50 of 80 gives 5000/80 = 62. At 100 bytes or more it
     * divides total by 100 first, so 3,000,000 of 10,000,000 gives 3000000/100000 = 30.
     */
    @Override
    public int getProgress() {
        long total = 0;
        long complete = 0;
        try {
            total = Long.parseLong(status.totalLength);
            complete = Long.parseLong(status.completedLength);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        int percent = total == 0 ? 0
                : total < 100 ? (int) (complete * 100 / total)
                : (int) (complete / (total / 100));
        return percent;
    }

    /**
     * An unparsable totalLength is reported and shown as a size of zero.
     */
    public String getTotalSizeText() {
        long total = 0;
        try {
            total = Long.parseLong(status.totalLength);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return Formatter.formatFileSize(GlobalApplication.appContext, total);
    }

    /**
     * Both error and removed map to Fail, which RemoveTask treats as finished; any other or null
     * status stays Unknown.
     */
    @Override
    public DownloadState getState() {
        DownloadState state = DownloadState.Unknown;
        if ("active".equals(status.status))
            state = DownloadState.Running;
        else if ("paused".equals(status.status))
            state = DownloadState.Paused;
        else if ("waiting".equals(status.status))
            state = DownloadState.Pending;
        else if ("error".equals(status.status))
            state = DownloadState.Fail;
        else if ("complete".equals(status.status))
            state = DownloadState.Success;
        else if ("removed".equals(status.status))
            state = DownloadState.Fail;
        return state;
    }

    /**
     * LoadTasksTask uses this to purge removed tasks instead of listing them.
     */
    public boolean isRemoved() {
        return "removed".equals(status.status);
    }

    /**
     * Swaps the first matching volume path prefix for that volume's name, so /storage/usb0/movies
     * under a volume named USB at /storage/usb0 becomes USB/movies. Volumes are tried in list
     * order, and an empty dir gives an empty string.
     */
    public String getDisplayDir() {
        String displayPath = "";
        if (!TextUtils.isEmpty(status.dir)) {
            displayPath = status.dir;
            List<VolumeInfo> volumes = FileListManager.getInstance().buildVolumeItems();
            if (volumes != null) {
                for (VolumeInfo item : volumes) {
                    if (displayPath.startsWith(item.path)) {
                        displayPath = item.name
                                + displayPath.substring(item.path.length());
                        break;
                    }
                }
            }
        }
        return displayPath;
    }

    public String getEta() {
        return status.getETA();
    }

    public String getName() {
        return status.getName();
    }

    /**
     * downloadSpeed is parsed as bytes per second; an unparsable value shows as zero, with /s
     * appended.
     */
    public String getSpeedText() {
        long speed = 0;
        try {
            speed = Long.parseLong(status.downloadSpeed);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return Formatter.formatFileSize(GlobalApplication.appContext, speed) + "/s";
    }

    public String getGid() {
        return status.gid;
    }

    /**
     * For a torrent whose guessed folder differs from dir, only that folder is cleared and the
     * method returns early, which also skips the .aria2 removal. Otherwise each recorded file is
     * deleted, then the control file.
     */
    public void deleteFiles() {
        synchronized (lock) {
            try {
                if (status.filesList != null) {
                    if (status.isTorrent()) {
                        // BT任务文件只容许删除整个任务对应的目录
                        String dir = getFilePath();
                        if (!status.dir.equals(dir)) {
                            FileUtils.clearDirectory(new File(dir));
                            return;
                        }
                    }
                    // 删除status记录的文件
                    for (Files file : status.filesList) {
                        FileUtils.deleteQuietly(new File(file.path));
                    }
                }

                // 删除未下载完成文件
                String file = status.dir + "/" + getName() + ".aria2";
                FileUtils.deleteQuietly(new File(file));
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
            }
        }
    }

    /**
     * Removes only the .aria2 control file and leaves the downloaded data; DeleteCompletedTask
     * calls this after clearing each finished result.
     */
    public void deleteSessionFile() {
        try {
            // 删除未下载完成文件
            String file = status.dir + "/" + getName() + ".aria2";
            FileUtils.deleteQuietly(new File(file));
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }
}
