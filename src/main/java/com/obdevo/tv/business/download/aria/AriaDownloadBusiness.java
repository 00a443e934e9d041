/*
 * Manages a local aria2c process and its RPC session for the app. startService queues initService,
 * which either extracts the bundled binary, writes a shell command line of aria2c flags and runs
 * it with sh, or, when a process is already found, pushes the current download directory as a
 * global option. The public operations check serviceReady and queue small TaskProducer objects
 * through the AsyncTaskManager base. Those producers call back into the package-private methods
 * here, which talk to AriaSession. ErrorEvent posts trigger option refreshes when the download
 * directory is affected.
 */
package com.obdevo.tv.business.download.aria;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.otto.Subscribe;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.aria.item.Status;
import com.obdevo.tv.business.event.ErrorEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CommandResult;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.ShellUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AriaDownloadBusiness extends AsyncTaskManager {

    /**
     * Eagerly created shared instance; the public constructor still allows further instances, each
     * of which hands itself to EventPoster.
     */
    private static AriaDownloadBusiness instance = new AriaDownloadBusiness();

    /**
     * Download directory most recently read by resolveDir; onEvent compares error paths against
     * it, and it stays null until resolveDir first runs.
     */
    private String lastDir;

    /**
     * RPC client for the aria2 process; the task producers in this package call it directly
     * through this field.
     */
    AriaSession session = new AriaSession();

    /**
     * Same file that ensureSessionFile creates with openFileOutput, and it is passed to aria2c as
     * both --input-file and --save-session so unfinished downloads are saved and reloaded across
     * launches.
     */
    private String sessionPath = GlobalApplication.appContext.getFilesDir().getPath() + "/aria_session";

    /**
     * Monitor held by DeleteCompletedTask for its whole pass over finished results.
     */
    Object lock = new Object();

    /**
     * Set by initService and cleared by CheckServiceTask when RPC gives no answer; while it is
     * false, most public operations only log instead of queuing work.
     */
    boolean serviceReady = false;

    public static AriaDownloadBusiness getInstance() {
        return instance;
    }

    public AriaDownloadBusiness() {
        // Hands this object to EventPoster; onEvent below is an Otto @Subscribe handler for
        // ErrorEvent.
        EventPoster.postObject(this);
    }

    /**
     * The check for an existing task with id 1 and the queuing of a new one under that id both
     * happen under this object's monitor, so concurrent callers cannot interleave between them.
     */
    public synchronized void startService() {
        if (!hasTask(1)) {
            executeTask(new StartServiceTask(this), null, 1, true);
        }
    }

    /**
     * CheckServiceTask may call startService again, so this can lead to a relaunch.
     */
    public void checkService() {
        executeTask(new CheckServiceTask(this), null, 2, true);
    }

    /**
     * Any non-null version reply counts as a live endpoint; an exception is reported and counts as
     * not ready.
     */
    final boolean isRpcReady() {
        try {
            if (session.getVersion() != null) {
                return true;
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return false;
    }

    /**
     * The launch steps must run in this order: the binary must exist before the script that names
     * it, and the script must be written before sh runs it. serviceReady becomes true as soon as
     * the launch command returns, without an RPC check. An exception before that point leaves
     * serviceReady unchanged.
     */
    final void initService() {
        try {
            if (!isAriaRunning()) {
                extractBinary();
                writeConfig();
                launchAria();
                serviceReady = true;
            } else {
                serviceReady = true;
                // A running process keeps the flags it was launched with, so only the download
                // directory is refreshed over RPC.
                updateOptions();
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * Copies the raw resource to the private file aria2c only when openInternalFile returns null,
     * then runs chmod 775 on it so sh can execute it; an existing copy is left as it is.
     */
    private void extractBinary() throws FileNotFoundException {
        if (FileUtils.openInternalFile("aria2c") == null) {
            InputStream inputStream = FileUtils.openRawResource2(R.raw.aria2c);
            if (inputStream != null) {
                FileOutputStream outputStream = GlobalApplication.appContext.openFileOutput(
                        "aria2c", Context.MODE_PRIVATE);
                FileUtils.copyStream(inputStream, outputStream);
            }
            ShellUtils.execShellCommand(
                    "chmod 775 " + GlobalApplication.appContext.getFileStreamPath("aria2c").getAbsolutePath(),
                    false);
        }
    }

    /**
     * Produces one shell command line rather than an aria2 config file: the binary path followed
     * by flags, with -D running aria2c as a daemon so the sh call in launchAria returns. The
     * session file is created first so --input-file names an existing file.
     */
    private void writeConfig() throws FileNotFoundException {
        ensureSessionFile();
        String path = GlobalApplication.appContext.getFileStreamPath("aria2c").getAbsolutePath();
        String config = path
                + " --enable-rpc"
                + " --rpc-listen-all"
                + " --rpc-allow-origin-all"
                + " --file-allocation=none"
                + " --max-connection-per-server=3"
                + " --save-session-interval=30"
                + " --max-concurrent-downloads=3"
                + " --continue=true -D"
                + dirArgument()
                + sessionArgs();

        // MODE_PRIVATE without append replaces the previous script, so a changed download
        // directory reaches the next launch.
        FileOutputStream outputStream = GlobalApplication.appContext.openFileOutput("aria2c_config",
                Context.MODE_PRIVATE);
        BufferedOutputStream writer = new BufferedOutputStream(outputStream);
        try {
            writer.write(config.getBytes());
            writer.flush();
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        } finally {
            FileUtils.closeQuietly(writer);
        }
    }

    /**
     * Creates an empty session file only when none exists, so an existing file and the downloads
     * saved in it are kept; IO errors are reported, not thrown.
     */
    private void ensureSessionFile() {
        try {
            if (!new File(sessionPath).exists()) {
                FileOutputStream sessionOutputStream = GlobalApplication.appContext.openFileOutput(
                        "aria_session", Context.MODE_PRIVATE);
                sessionOutputStream.close();
            }
        } catch (IOException ex) {
            ErrorReporter.reportIfEnabled(ex);
        }

    }

    /**
     * Runs the generated script through sh; the captured output is not inspected here.
     */
    private void launchAria() {

        Log.e("DownAriaBusiness", "start aria");

        ShellUtils.execShellCommandWithOutput("sh "
                        + GlobalApplication.appContext.getFileStreamPath("aria2c_config").getAbsolutePath(),
                false, false);
    }

    /**
     * Single-quotes the directory for the shell, turning each ' into '\''; for example
     * /sdcard/it's becomes --dir='/sdcard/it'\''s'. resolveDir also updates lastDir as a side
     * effect.
     */
    private String dirArgument() {
        return " --dir='" + resolveDir().replace("'", "'\\''") + "'";
    }

    /**
     * Reads the directory from DownloadManager and stores it in lastDir, so every script write or
     * option update also changes the path that onEvent matches against.
     */
    final String resolveDir() {
        String dir = DownloadManager.getInstance().getDownloadDir();
        lastDir = dir;
        return dir;
    }

    /**
     * Queued with no callback, so the caller never learns whether the add succeeded; unlike the
     * operations further down, it does not check serviceReady.
     */
    public void addUri(String uri) {
        execute(new AddUriTask(this, uri), null);
    }

    /**
     * Wraps the single URI in a UriList; a null URI makes UriList throw IllegalArgumentException,
     * which is caught here like any RPC failure and yields false.
     */
    final boolean addUriNow(String uri) {
        try {
            session.addUri(new UriList(uri));
            return true;
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return false;
    }

    public void addTorrent(String uri) {
        execute(new AddTorrentTask(this, uri), null);
    }

    /**
     * Takes a local file path, not a URL; the whole torrent file is read into memory and sent over
     * RPC. A missing file returns false and is only logged.
     */
    final boolean addTorrentNow(String uri) {
        try {
            File torrent = new File(uri);
            if (!torrent.exists()) {
                Log.e("DownAriaBusiness", "bt 文件不存在");
                return false;
            }
            session.addTorrent(org.apache.commons.io.FileUtils.readFileToByteArray(torrent));
            return true;
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return false;
    }

    public void addMetalink(String uri) {
        execute(new AddMetalinkTask(this, uri), null);
    }

    /**
     * Same flow as addTorrentNow, but the bytes go to session.addMetalink.
     */
    final boolean addMetalinkNow(String uri) {
        try {
            File torrent = new File(uri);
            if (!torrent.exists()) {
                Log.e("DownAriaBusiness", "meta 文件不存在");
                return false;
            }
            session.addMetalink(org.apache.commons.io.FileUtils.readFileToByteArray(torrent));
            return true;
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return false;
    }

    /**
     * Refused until serviceReady is true; a directory change made before startup still takes
     * effect because writeConfig reads the directory at launch.
     */
    public void updateOptions() {
        if (!serviceReady) {
            Log.e("DownAriaBusiness", "aria服务不可用");
        } else {
            executeTask(new UpdateOptionsTask(this), null, 2,
                    true);
        }
    }

    /**
     * Code 0 always refreshes the options. For code 1, a non-empty message is a path: with message
     * /mnt/usb and lastDir /mnt/usb/Download it refreshes, while an unset lastDir or an unrelated
     * path returns early. An empty message refreshes unconditionally, and other codes are ignored.
     */
    @Subscribe
    public void onEvent(ErrorEvent event) {
        if (event.code == 0) {
            updateOptions();

        } else if (event.code == 1) {
            if (!TextUtils.isEmpty(event.message)) {
                // 判断出错的目录是否与当前下载目录相关
                if (TextUtils.isEmpty(lastDir) || !lastDir.startsWith(event.message)) {
                    return;
                }
            }
            updateOptions();
        }
    }

    /**
     * Searches the output of ps | grep aria for aria2c; a null result, null output or an exception
     * all count as not running, which makes initService launch a new process.
     */
    private boolean isAriaRunning() {
        try {
            CommandResult ps = ShellUtils.execShellCommand("ps | grep aria", false);
            boolean running = ps != null && ps.output != null
                    && ps.output.contains("aria2c");
            return running;
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return false;
    }

    /**
     * Both flags name the same file, giving " --input-file=<files>/aria_session
     * --save-session=<files>/aria_session".
     */
    private String sessionArgs() {
        String sessionArgs = " --input-file=%s --save-session=%s";
        sessionArgs = String.format(sessionArgs, sessionPath, sessionPath);
        return sessionArgs;
    }

    /**
     * Collects unfinished tasks in this order: active, then waiting, then stopped entries whose
     * status is not complete. The waiting and stopped queries fetch at most 1000 entries from
     * offset 0. An exception partway through returns whatever was already collected.
     */
    final List<AriaTask> getAllTasks() {
        List<AriaTask> allTasks = new ArrayList<AriaTask>();
        try {
            List<Status> activeStatus = session.getActiveTasks();
            for (Status status : activeStatus) {
                allTasks.add(new AriaTask(status));
            }
            List<Status> waitingStatus = session.getWaitingTasks(0, 1000);
            for (Status status : waitingStatus) {
                allTasks.add(new AriaTask(status));
            }
            List<Status> stopStatus = session.getStoppedTasks(0, 1000);
            for (Status status : stopStatus) {
                if (!"complete".equals(status.status))
                    allTasks.add(new AriaTask(status));
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return allTasks;
    }

    /**
     * Returns stopped entries with status complete, in the order the session returns them; the
     * list is empty or partial on failure.
     */
    final List<AriaTask> getCompletedTasks() {
        List<AriaTask> allTasks = new ArrayList<AriaTask>();
        try {
            List<Status> stopStatus = session.getStoppedTasks(0, 1000);
            for (Status status : stopStatus) {
                if ("complete".equals(status.status))
                    allTasks.add(new AriaTask(status));
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return allTasks;
    }

    /**
     * When the service is not ready, the callback receives null at once on the calling thread;
     * otherwise LoadTasksTask's list is delivered through the callback.
     */
    public void loadTasks(ResultCallback callback) {
        if (!serviceReady) {
            Log.e("DownAriaBusiness", "aria服务不可用");
            callback.onResult(null);
        } else {
            executeTask(new LoadTasksTask(this), callback, 2,
                    true);
        }
    }

    public void deleteCompleted(ResultCallback callback) {
        if (!serviceReady) {
            Log.e("DownAriaBusiness", "aria服务不可用");
            callback.onResult(null);
        } else {
            executeTask(new DeleteCompletedTask(this), callback, 2,
                    false);
        }
    }

    /**
     * No callback is passed, and when the service is not ready the request is only logged and
     * dropped; pauseTask and removeTask follow the same pattern.
     */
    public void stopTask(AriaTask task) {
        if (!serviceReady) {
            Log.e("DownAriaBusiness", "aria服务不可用");
        } else {
            executeTask(new StopTask(this, task), null, 2, false);
        }
    }

    public void pauseTask(AriaTask task) {
        if (!serviceReady) {
            Log.e("DownAriaBusiness", "aria服务不可用");
        } else {
            executeTask(new PauseTask(this, task), null, 2, false);
        }
    }

    public void removeTask(AriaTask task) {
        if (!serviceReady) {
            Log.e("DownAriaBusiness", "aria服务不可用");
        } else {
            executeTask(new RemoveTask(this, task), null, 2, false);
        }
    }

    /**
     * Reports false rather than null when the service is not ready, so callers always receive a
     * boolean.
     */
    public void hasTasks(ResultCallback callback) {
        if (!serviceReady) {
            Log.e("DownAriaBusiness", "aria服务不可用");
            callback.onResult(false);
        } else {
            executeTask(new HasTasksTask(this), callback, 2,
                    true);
        }
    }
}
