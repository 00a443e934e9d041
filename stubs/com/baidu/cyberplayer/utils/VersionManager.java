package com.baidu.cyberplayer.utils;

/**
 * Stand-in for the Baidu cyberplayer SDK's version service, which names the player plugin to
 * download for this CPU. The service cannot be reached here: it answers at once, with the URL in
 * pluginUrl, which is null (service unavailable, so the plugin download fails) unless a test sets
 * it, e.g. to a zip served on loopback.
 */
public class VersionManager {

    public static String pluginUrl;

    private static final VersionManager instance = new VersionManager();

    public static VersionManager getInstance() {
        return instance;
    }

    public void getCurrentSystemCpuTypeAndFeature(int timeout, String accessKey, String secretKey,
            RequestCpuTypeAndFeatureCallback callback) {
        callback.onComplete(CPU_TYPE.UNKNOWN, 0);
    }

    public void getDownloadUrlForCurrentVersion(int timeout, CPU_TYPE type, String accessKey,
            String secretKey, RequestDownloadUrlForCurrentVersionCallback callback) {
        callback.onComplete(pluginUrl, pluginUrl == null ? -1 : 0);
    }

    public enum CPU_TYPE {
        UNKNOWN
    }

    public interface RequestCpuTypeAndFeatureCallback {
        void onComplete(CPU_TYPE type, int result);
    }

    public interface RequestDownloadUrlForCurrentVersionCallback {
        void onComplete(String url, int result);
    }
}
