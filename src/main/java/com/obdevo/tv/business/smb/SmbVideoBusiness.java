/*
 * Singleton that keeps a database table of video files found on known SMB devices, plus a snapshot
 * of those devices from the last full scan. Work runs as background tasks by id: 1 is the full
 * scan through scanAll, 2 is a rescan that clears both tables first, and 3 saves a single path.
 * While any of them is pending, a Timer running ScanPollTask posts progress events, and it stops
 * itself when they finish. The lock object keeps a full scan and a rescan's table clearing from
 * overlapping.
 */
package com.obdevo.tv.business.smb;

import a.d.bd;
import a.d.be;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.bean.smb.SmbVideoBean;
import com.obdevo.tv.bean.smb.SmbVideoDeviceBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.PositionEvent;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.db.RemoteDbHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.PerfLogger;

import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.List;
import java.util.Timer;

public class SmbVideoBusiness extends AsyncTaskManager {
    private static SmbVideoBusiness instance = new SmbVideoBusiness();

    public static SmbVideoBusiness getInstance() {
        return instance;
    }

    Object lock = new Object();

    private Timer timer;

    public boolean isScanning() {
        return hasTask(1) || hasTask(2) || hasTask(3);
    }

    public void rescan() {
        // The pending scan is cancelled before task 2 is queued. VideoRescanTask then clears the
        // tables and calls startBackgroundScan.
        cancelTask(1);
        executeTask(new VideoRescanTask(this), null, 2, true);
    }

    private void deleteByIp(String ip) {
        try {
            DeleteBuilder<SmbVideoBean, String> builder = RemoteDbHelper.getInstance()
                    .<Dao<SmbVideoBean, String>, SmbVideoBean>getDao(SmbVideoBean.class).deleteBuilder();
            builder.where().eq("ip", ip);
            builder.delete();
        } catch (SQLException e) {

            ErrorReporter.reportIfEnabled(e);
        }
    }

    public List<SmbVideoBean> loadAll() {
        try {
            return RemoteDbHelper.getInstance().getDao(SmbVideoBean.class)
                    .queryForAll();
        } catch (Exception e) {
            // Any failure is reported and gives null, so callers must tell null apart from an
            // empty list.
            ErrorReporter.reportIfEnabled(e);
        }
        return null;
    }

    public void startBackgroundScan() {
        // This needs both the build flag and the user setting. It queues task 1 only when none is
        // pending, so repeated calls do not stack scans.
        if (AppConfig.smbEnabled && AppSettings.isShowSmbFile()) {
            if (!hasTask(1)) {
                executeTask(new VideoScanTask(this), null, 1, true);
            }
        }
    }

    public void saveAsync(String path) {
        EventPoster.postEvent(new PositionEvent(3));
        executeTask(new VideoSaveTask(this, path), null, 3, false);
    }

    void saveFile(String path) throws SQLException {
        try {
            // An empty path or a path with no ip is only logged. Every exception is reported here,
            // and none reaches the caller.
            if (TextUtils.isEmpty(path)) {
                Log.e("SmbVideoBusiness", "path is null!");
            } else {
                AuthProbe smbHelper = SmbManager.getInstance().getHelper(path);

                if (smbHelper == null) {
                    Log.e("SmbVideoBusiness", "smbHelper is null!");
                } else {
                    // Starting the poll timer lets a single save report progress too.
                    startTimer();

                    try {
                        be file = smbHelper.getFile(path);
                        Dao<SmbVideoBean, String> dao = RemoteDbHelper
                                .getInstance().getDao(SmbVideoBean.class);
                        if (file != null) {
                            // Only videos are kept, as saveIfVideo does.
                            if (file.s() && FileTypes.isVideo(file.l())) {
                                // The row is rewritten only when it is missing or its stored
                                // modification time differs from the file's, so an unchanged file
                                // causes no write. A path that fails the video check has its row
                                // deleted.
                                SmbVideoBean bean = dao.queryForId(path);
                                if (bean == null
                                        || bean.getDateModify() != file
                                                .getLastModified()) {
                                    dao.createOrUpdate(buildVideoBean(file));
                                }
                            } else {
                                dao.deleteById(path);
                            }
                        }
                    } catch (bd e) {

                        ErrorReporter.reportIfEnabled(e);
                    } catch (MalformedURLException e) {

                        ErrorReporter.reportIfEnabled(e);
                    }
                }
            }
        } catch (Exception e) {

            ErrorReporter.reportIfEnabled(e);
        }
    }

    final List<SmbVideoBean> scanAll() {
        List<SmbVideoBean> result = null;
        long ts = PerfLogger.startTimer();
        // Order matters. removeStaleDevices compares against the snapshot from the previous scan,
        // so saveDevices may overwrite that snapshot only after the walk. An interrupt between
        // steps returns null, as does any reported exception, and the time taken is logged in
        // every case.
        synchronized (lock) {
            try {
                startTimer();

                removeStaleDevices();
                if (Thread.currentThread().isInterrupted()) {
                    return result;
                }

                removeMissingFiles();
                if (Thread.currentThread().isInterrupted()) {
                    return result;
                }

                scanDevices();
                if (Thread.currentThread().isInterrupted()) {
                    return result;
                }

                saveDevices();
                if (Thread.currentThread().isInterrupted()) {
                    return result;
                }

                result = loadAll();
            } catch (Exception e) {

                ErrorReporter.reportIfEnabled(e);
            } finally {
                PerfLogger.logElapsed("Smb video scan", ts);
            }
        }
        return result;
    }

    private void scanDevices() {
        List<SmbDeviceBean> devices = SmbDeviceManager.getInstance().getDevices();
        if (devices != null) {
            // Every root entry of each device goes to scanFolder at level 0. A failure on one
            // device is reported, and the loop moves on to the next device.
            for (SmbDeviceBean device : devices) {
                AuthProbe helper = SmbManager.getInstance().getHelper(device.getIp());
                if (helper != null) {
                    try {
                        List<be> files = helper.listFiles(helper.getRootPath());
                        if (files != null) {
                            for (be file : files) {
                                scanFolder(helper, file, 0);
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportIfEnabled(e);
                    }
                }
            }
        }
    }

    /**
     * Trace: root entries enter at level 0 and become 1 after the increment, their subfolders
     * become 2, and so on. A folder that would reach level 11 is not listed.
     */
    private static final int MAX_DIR_LEVEL = 10;

    private void scanFolder(AuthProbe helper, be folder, int level) {
        level++;
        if (level <= MAX_DIR_LEVEL) {
            // Interrupt checks before listing and before each entry let a cancelled scan stop
            // quickly. An exception is reported and ends only this folder, and the parent's loop
            // over its siblings continues.
            try {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                List<be> files = helper.listFiles(folder.l());
                if (files != null) {
                    for (be file : files) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }

                        if (file.v()) {
                            scanFolder(helper, file, level);
                        } else {
                            saveIfVideo(file);
                        }
                    }
                }
            } catch (Exception e) {

                ErrorReporter.reportIfEnabled(e);
            }
        }
    }

    private void saveIfVideo(be file) {
        // Entries whose j() value PathUtils.isHidden flags are skipped. Videos get the same
        // modification-time check as in saveFile.
        if (!PathUtils.isHidden(file.j())) {
            try {
                Dao<SmbVideoBean, String> dao = RemoteDbHelper.getInstance().getDao(
                        SmbVideoBean.class);

                if (FileTypes.isVideo(file.l())) {
                    SmbVideoBean bean = dao.queryForId(file.l());
                    if (bean == null || bean.getDateModify() != file.getLastModified()) {
                        dao.createOrUpdate(buildVideoBean(file));
                    }
                }
            } catch (Exception e) {

                ErrorReporter.reportIfEnabled(e);
            }
        }
    }

    private SmbVideoBean buildVideoBean(be file) {
        SmbVideoBean video = new SmbVideoBean();
        video.setIp(AuthProbe.getIp(file.l()));
        video.setFilePath(file.l());
        video.setBucketName(AuthProbe.getBucketName(file));
        video.setDateModify(file.getLastModified());
        video.setFileName(file.j());
        video.setDateAdd(file.getDate());
        // If the size lookup throws bd, it is reported and the bean is still returned without a
        // size.
        try {
            video.setFileSize(file.C());
        } catch (bd e) {

            ErrorReporter.reportIfEnabled(e);
        }
        return video;
    }

    private void removeStaleDevices() throws SQLException {
        // Holds the device list saved by the previous scan. The videos of an ip are deleted when
        // its device is gone or its name changed, for example when the same ip now reports a
        // different name.
        List<SmbVideoDeviceBean> localDevices = RemoteDbHelper.getInstance()
                .getDao(SmbVideoDeviceBean.class).queryForAll();
        if (localDevices != null && localDevices.size() > 0) {
            for (SmbVideoDeviceBean localDevice : localDevices) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                SmbDeviceBean remoteDevice = SmbDeviceManager.getInstance().getDevice(
                        localDevice.getIp());
                if (remoteDevice == null
                        || !remoteDevice.getDeviceName().equals(
                                localDevice.getDeviceName())) {
                    deleteByIp(localDevice.getIp());
                }
            }
        }
    }

    private void removeMissingFiles() throws SQLException {
        Dao<SmbVideoBean, String> dao = RemoteDbHelper.getInstance().getDao(
                SmbVideoBean.class);
        List<SmbVideoBean> localFiles = dao.queryForAll();
        if (localFiles != null && localFiles.size() > 0) {
            for (SmbVideoBean localFile : localFiles) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                // Deletes the rows for which isAuthed is false: paths with no ip, and paths the
                // ip's helper reports as not existing.
                if (!SmbManager.getInstance().isAuthed(localFile.getFilePath())) {
                    dao.delete(localFile);
                }
            }
        }
    }

    private void saveDevices() throws SQLException {
        // The snapshot is rebuilt from the current device list. A null list leaves it empty, so
        // the next scan prunes nothing by device.
        RemoteDbHelper.getInstance().clearSmbVideoDeviceTable();
        Dao<SmbVideoDeviceBean, String> dao = RemoteDbHelper.getInstance().getDao(
                SmbVideoDeviceBean.class);
        List<SmbDeviceBean> remoteDevices = SmbDeviceManager.getInstance().getDevices();
        if (remoteDevices != null) {
            for (SmbDeviceBean device : remoteDevices) {
                SmbVideoDeviceBean record = new SmbVideoDeviceBean();
                record.setIp(device.getIp());
                record.setDeviceName(device.getDeviceName());
                dao.create(record);
            }
        }
    }

    /**
     * This is synchronized with stopTimer, which ScanPollTask calls from the timer thread. Only
     * one timer exists at a time, and it ticks first after 200 ms and then every 1000 ms.
     */
    private synchronized void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new ScanPollTask(this), 200, 1000);
        }
    }

    final synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be scheduled again, so clearing the field lets the next
            // startTimer create a new one.
            timer = null;
        }
    }

}
