/*
 * Singleton that reaches SMB hosts through one cached AuthProbe per ip and runs slow work as
 * background tasks. Public methods queue a task object, which calls back into the package-private
 * queryFiles, tryStoredLogin, findUser or connect2 and hands the result to a ResultCallback.
 * Credentials and per-device auth flags are saved through RemoteDbHelper and SmbDeviceManager. The
 * class also copies a remote file to a cache path and wraps a remote file as an HTTP response.
 */
package com.obdevo.tv.business.smb;

import a.d.bd;
import a.d.be;
import a.d.bg;
import a.d.x;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.obdevo.pushsdk.net.http.HttpResponse;
import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.bean.smb.SmbUserBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.FileSorter;
import com.obdevo.tv.business.category.SortType;
import com.obdevo.tv.business.fileop.ActionType;
import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.business.fileop.OperationListener;
import com.obdevo.tv.business.scan.CategoryInfo;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.db.RemoteDbHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.Prefs;

import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 管理smb连接和访问
 */
public class SmbManager extends AsyncTaskManager {

    private static final String tag = SmbManager.class.getSimpleName();
    private static final SmbManager instance = new SmbManager();
    private final HashMap<String, AuthProbe> helpers;

    public static SmbManager getInstance() {
        return instance;
    }

    private SmbManager() {
        helpers = new HashMap<String, AuthProbe>();
    }

    /**
     * Shared with DownloadCallback, which clears this field and downloader once the copy finishes.
     */
    OperationListener listener;
    FileTaskManager downloader;

    public void init(String smbPath, FileTaskManager downloder,
                     OperationListener listener) {
        // The listener is stored before the copy starts so that DownloadCallback.onStart can reach
        // it.
        this.listener = listener;
        this.downloader = downloder;
        startDownload(smbPath, downloder);
    }

    /**
     * Every path with the same extension maps to the same cache file. For example, a path ending
     * in clip.mkv gives smb_open.mkv under AuthProbe's cache dir.
     */
    public String buildOpenUrl(String smbPath) {
        return PathUtils.join(
                AuthProbe.getCacheDir(), "smb_open."
                        + org.apache.commons.io.FilenameUtils.getExtension(smbPath));
    }

    private String startDownload(String smbPath, FileTaskManager downloder) {
        String destPath = buildOpenUrl(smbPath);
        downloder.startSingle(smbPath,
                destPath, ActionType.COPY, new DownloadCallback(this, destPath));
        return destPath;
    }

    public void listFiles(String path, SortType sortKey,
            ResultCallback<FileListResult> callback) {
        // An empty path is only logged and the callback is never called. Otherwise the listing
        // runs as task id 1 of this manager.
        if (TextUtils.isEmpty(path)) {
            Log.e(tag, "file path is null");
        } else {
            executeTask(new ListFilesTask(this, path, sortKey), callback, 1,
                    true);
        }
    }

    public boolean isAuthed(String path) {
        AuthProbe helper = getHelper(path);
        // Returns false when the path yields no ip, because getHelper then returns null.
        return helper == null ? false : helper.exists(path);
    }

    public List<FileItem> queryFiles(String basePath, SortType sortKey)
            throws x {
        List<FileItem> fileList = new ArrayList<FileItem>();
        try {
            List<be> networkFileList = getHelper(basePath).listFiles(basePath);
            if (networkFileList != null) {
                // Entries that AuthProbe.toFileItem maps to null are dropped.
                for (be file : networkFileList) {
                    FileItem item = AuthProbe.toFileItem(file);
                    if (item != null) {
                        fileList.add(item);
                    }
                }
            }
            Collections.sort(fileList,
                    FileSorter.getInstance().getComparator(sortKey));
        } catch (bd e) {
            throw e;
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return fileList;
    }

    public AuthProbe getHelper(String path) {


            // The lock gives concurrent callers one shared AuthProbe per ip. A path without an ip
            // gives null. The first request for an ip creates and caches a helper, so credentials
            // set later by connect2 stay with it for every path on that host.
            synchronized (helpers) {
                String ip = AuthProbe.getIp(path);

                if(TextUtils.isEmpty(ip)){
                    return null;
                }

                AuthProbe helper = helpers.get(ip);
                if (helper == null) {
                    helper = new AuthProbe(ip, "", "", "");
                    helpers.put(ip, helper);
                }
                return helper;
            }

    }

    public HttpResponse createSmbRequest(String rawUrl)
            throws MalformedURLException, bd {
        // The URL is decoded first, then everything from the first & on is cut: dir/a.mp4&t=5
        // becomes dir/a.mp4.
        String realUrl = Uri.decode(rawUrl);
        String path = AuthProbe.extractPath(realUrl);
        be newFile;

        int itemType = 0; //是否是文件类型，默认是目录类型
        String tmpPath = path;
        int indexOf;
        if (((indexOf = tmpPath.indexOf("&")) != -1)) {
            tmpPath = tmpPath.substring(0, indexOf);
        }
        newFile = getInstance().getHelper(tmpPath).getFile(tmpPath);
        // An exception from s() is ignored and leaves itemType at 0, the same as a false result.
        try {
            if (newFile.s()) {
                itemType = 1;
            }
        } catch (Exception e) {
        }

        // The fallback path from Prefs is used as stored, without the & cut. If no path is stored,
        // the request yields null.
        if (itemType == 0) {//是目录类型的,此时用缓存的文件路径再尝试一次
            String path1 = Prefs.getString("s_open_file_path", "");
            if (TextUtils.isEmpty(path1)) {
                Log.e("SmbFileServer", "error path not find" + realUrl);
                return null;
            } else {
                path = path1;
                tmpPath = path;
            }
            final be newFile1 = getInstance().getHelper(tmpPath).getFile(tmpPath);
            newFile = newFile1;
        }

        long dataLen = newFile.C();

        CategoryInfo type = FileTypes.getCategoryInfo(tmpPath);
        if (type == null) {
            Log.e("SmbFileServer", "type null " + tmpPath);
            return null;
        }

        String mimeType = type.mimeType;

        bg Data = new bg(newFile);
        // A response is built only for a positive length and a non-empty MIME type, so a
        // zero-length file yields null.
        if (dataLen > 0 && mimeType.length() > 0 && Data != null) {
            Log.e(tag, "produceSmbRequest " + tmpPath);
            HttpResponse smbRequest = new HttpResponse();
            smbRequest.setContentType(mimeType);
            smbRequest.setStatusCode(200);
            smbRequest.setContentLength(dataLen);
            smbRequest.setBody(Data);
            return smbRequest;
        } else {
            return null;
        }

    }

    public void checkHost(String ip, ResultCallback<Boolean> callback) {
        // An empty ip is only logged and the callback is never called. login follows the same
        // rule.
        if (TextUtils.isEmpty(ip)) {
            Log.e(tag, "ip is empty");
        } else {
            execute(new AuthCheckTask(this, ip), callback);
        }
    }

    public void login(String user, String password, String ip,
            ResultCallback<Boolean> callback) {
        if (TextUtils.isEmpty(ip)) {
            Log.e(tag, "ip is empty");
        } else {
            execute(new LoginTask(this, user, password, ip), callback);
        }
    }

    /**
     * If no user is stored for the ip, this returns false without trying to connect.
     */
    boolean tryStoredLogin(String ip) {
        SmbUserBean userInfo = findUser(ip);
        if(userInfo != null){
            return connect2(userInfo.getUser(), userInfo.getPassword(), ip);
        } else {
            return false;
        }
    }

    public void loadUser(String ip, ResultCallback<SmbUserBean> callback) {
        execute(new LoadUserTask(this, ip), callback);
    }

    SmbUserBean findUser(String ip) {
        try {
            // Only the first row that matches the ip is used. No rows, or a reported exception,
            // gives null.
            List<SmbUserBean> userList = RemoteDbHelper.getInstance().getDao(SmbUserBean.class).queryForEq("ip", ip);
            if (userList != null && userList.size() != 0) {
                return userList.get(0);
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return null;
    }

    boolean connect2(String user, String password, String ip) {
        AuthProbe helper = getInstance().getHelper(ip);
        // The credentials go onto the cached helper before the attempt and stay there even if it
        // fails.
        helper.setAuth("", user, password);

        try {
            SmbDeviceBean device = SmbDeviceManager.getInstance().getDevice(ip);
            // Only a device known to SmbDeviceManager is tried. An unknown ip returns false
            // without connecting.
            if(device != null){
                try{
                    helper.getFile(helper.getRootPath()).connect();
                    // An anonymous success marks the device as not needing auth and stores no
                    // credentials. Any other success marks it as needing auth and saves the pair.
                    if(TextUtils.isEmpty(user) && TextUtils.isEmpty(password)){
                    	device.setNeedAuth(false);
                    } else {
                    	device.setNeedAuth(true);
                    	saveUser(ip, user, password);
                    }
                } catch (x e) {

                    // This path returns before saveDevice, so the needAuth flag set here is not
                    // persisted.
                    ErrorReporter.reportIfEnabled(e);
                	device.setNeedAuth(true);
                    return false;
                }
                SmbDeviceManager.getInstance().saveDevice(device);
                return true;
            }
            
        } catch (Exception e) {

            ErrorReporter.reportIfEnabled(e);
        }
        return false;
    }

    private void saveUser(String ip, String user, String password) {
        try {
            // createOrUpdate inserts the row or updates the one with the same id. On an
            // SQLException the credentials are not stored.
            Dao<SmbUserBean, String> dao = RemoteDbHelper.getInstance().getDao(SmbUserBean.class);
            SmbUserBean ub = new SmbUserBean();
            ub.setIp(ip);
            ub.setUser(user);
            ub.setPassword(password);
            dao.createOrUpdate(ub);
        } catch (SQLException e) {

            ErrorReporter.reportIfEnabled(e);
        }
    }
}
