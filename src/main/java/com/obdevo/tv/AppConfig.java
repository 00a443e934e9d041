package com.obdevo.tv;

/**
 * Feature switches. init() puts every flag back to the default it gets when the class loads.
 */
public class AppConfig {

    public static boolean splashEnabled;
    public static boolean enabled;
    public static boolean smbEnabled;
    public static boolean videoEnabled;
    public static boolean weixinEnabled;
    public static boolean resEssEnabled;
    public static boolean uninstallEnabled;
    public static boolean telecontrollerEnabled;
    public static boolean updateDialogEnabled;
    public static boolean showDirDescription;
    public static boolean pushEnabled;
    public static boolean silentInstall;
    public static boolean foregroundService;
    public static boolean debug;
    public static boolean ERROR_REPORT_ENABLED;

    static {
        init();
    }

    public static void init() {
        splashEnabled = true;
        enabled = true;
        smbEnabled = true;
        videoEnabled = true;
        weixinEnabled = true;
        resEssEnabled = true;
        uninstallEnabled = true;
        telecontrollerEnabled = true;
        updateDialogEnabled = true;
        showDirDescription = true;
        pushEnabled = false;
        silentInstall = false;
        foregroundService = false;
        debug = false;
        ERROR_REPORT_ENABLED = false;
    }
}
