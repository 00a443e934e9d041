package com.obdevo.tv.business.smb;

import a.d.be;
import a.d.bg;
import a.d.x;

import android.net.Uri;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.server.SmbHttpServer;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.IpUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import jcifs.Config;
import jcifs.smb.NtlmPasswordAuthentication;

/**
 * One SMB host and the login used for it; SmbManager keeps one per IP. Empty user and password
 * mean anonymous access. The static members convert between smb:// paths, the loopback stream
 * URL and FileItem.
 */
public class AuthProbe {

    static {
        // No DFS, no broadcast name lookups, and short timeouts so a LAN scan stays quick.
        Config.setProperty("jcifs.smb.client.dfs.disabled", "true");
        Config.setProperty("jcifs.resolveOrder", "DNS");
        Config.setProperty("jcifs.netbios.retryTimeout", "500");
        Config.setProperty("jcifs.netbios.retryCount", "1");
        Config.setProperty("jcifs.smb.client.responseTimeout", "5000");
    }

    /**
     * Does nothing but load this class, so the settings above are in place before the LAN scan's
     * first NetBIOS lookup (jcifs reads them once, on first use).
     */
    static void init() {
    }

    private final String ip;
    private NtlmPasswordAuthentication auth;

    public AuthProbe(String ip, String domain, String user, String password) {
        this.ip = ip;
        setAuth(domain, user, password);
    }

    public void setAuth(String domain, String user, String password) {
        // jcifs logs in anonymously only with its own ANONYMOUS instance.
        auth = user.isEmpty() && password.isEmpty() ? NtlmPasswordAuthentication.ANONYMOUS
                : new NtlmPasswordAuthentication(domain, user, password);
    }

    public String getRootPath() {
        return "smb://" + ip + "/";
    }

    public be getFile(String path) throws MalformedURLException {
        return new be(path, auth);
    }

    /**
     * Lists a share or folder, leaving out hidden shares such as IPC$ and C$.
     */
    public List<be> listFiles(String path) throws MalformedURLException {
        List<be> result = new ArrayList<be>();
        for (be file : getFile(path.endsWith("/") ? path : path + "/").x()) {
            if (!file.j().replace("/", "").endsWith("$")) {
                result.add(file);
            }
        }
        return result;
    }

    public boolean exists(String path) {
        try {
            return getFile(path).s();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists the host's shares with the current login: 3 when that works, 1 when a login is
     * required, 0 when the host does not answer.
     */
    public int checkAuth() {
        try {
            getFile(getRootPath()).x();
            return 3;
        } catch (x e) {
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The name itself when free in dir, else "name(1).ext", "name(2).ext"... Folders keep any dot
     * in their name.
     */
    public String uniqueName(String dir, String name, boolean isDirectory)
            throws MalformedURLException {
        String base = dir.endsWith("/") ? dir : dir + "/";
        int dot = name.lastIndexOf('.');
        String stem = isDirectory || dot <= 0 ? name : name.substring(0, dot);
        String ext = isDirectory || dot <= 0 ? "" : name.substring(dot);
        String result = name;
        for (int i = 1; getFile(base + result).s(); i++) {
            result = stem + "(" + i + ")" + ext;
        }
        return result;
    }

    public void renameFile(FileItem item, String targetPath) throws IOException {
        getFile(item.filePath).renameTo(getFile(targetPath));
    }

    /**
     * Folders are deleted with their contents.
     */
    public void deleteFile(FileItem item) throws MalformedURLException {
        getFile(item.filePath).B();
    }

    public be resolve(String path) throws MalformedURLException {
        return getFile(path);
    }

    /**
     * Copies the remote file to localPath before returning.
     */
    public void register(be file, String localPath) throws IOException {
        FileUtils.copyStream(new bg(file), new FileOutputStream(localPath));
    }

    /**
     * The folder holding path, for listing a file's siblings.
     */
    public be findUser(String path) throws MalformedURLException {
        return getFile(getParentPath(path));
    }

    /**
     * The host of "smb://host/...", or the path itself when it is a bare IP; otherwise "".
     */
    public static String getIp(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("smb://")) {
            String rest = path.substring(6);
            int slash = rest.indexOf('/');
            return slash < 0 ? rest : rest.substring(0, slash);
        }
        return IpUtils.isValidIp(path) ? path : "";
    }

    /**
     * "/smb/host/path" of a stream URL back to "smb://host/path".
     */
    public static String extractPath(String url) {
        return "smb://" + url.substring(url.indexOf("/smb/") + 5);
    }

    /**
     * The loopback stream URL of an smb:// path, for players and the image loader.
     */
    public static String resolveSmbUrl(String smbPath) {
        return SmbHttpServer.getInstance().getBaseUrl() + "/smb/"
                + Uri.encode(smbPath.substring("smb://".length()), "/");
    }

    public static String convertUrl(String smbPath) {
        return resolveSmbUrl(smbPath);
    }

    /**
     * A stream URL or smb:// path as an smb:// folder path ending in "/".
     */
    public static String normalizePath(String path) {
        String result = path;
        if (!path.startsWith("smb://") && path.contains("/smb/")) {
            result = extractPath(Uri.decode(path));
        }
        return result.endsWith("/") ? result : result + "/";
    }

    /**
     * The parent of a file or folder, ending in "/": "smb://h/s/a/" gives "smb://h/s/".
     */
    public static String getParentPath(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(0, trimmed.lastIndexOf('/') + 1);
    }

    /**
     * Null for hidden shares ending in "$".
     */
    public static FileItem toFileItem(be file) {
        String name = file.j();
        if (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        if (name.endsWith("$")) {
            return null;
        }
        FileItem item = new FileItem();
        item.fileName = name;
        item.filePath = file.l();
        item.isDirectory = file.v();
        // A share's size would need a login to it; folders have none anyway.
        item.fileSize = item.isDirectory ? 0 : file.C();
        item.dateModified = file.w();
        return item;
    }

    /**
     * The name of the folder holding the file.
     */
    public static String getBucketName(be file) {
        String parent = getParentPath(file.l());
        parent = parent.substring(0, parent.length() - 1);
        return parent.substring(parent.lastIndexOf('/') + 1);
    }

    public static String getCacheDir() {
        return GlobalApplication.context.getCacheDir().getPath();
    }
}
