package com.obdevo.tv.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.app.AppEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Package manager helpers for installed packages (by package name) and APK files (by path).
 */
public class PackageUtils {

    private static PackageManager pm() {
        return GlobalApplication.context.getPackageManager();
    }

    /**
     * Installed package info, or null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return pm().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Package info parsed from an APK file, or null. Its application info points at the file, so
     * label and icon load from it.
     */
    public static PackageInfo getArchivePackageInfo(String apkPath) {
        PackageInfo info = pm().getPackageArchiveInfo(apkPath, 0);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
        }
        return info;
    }

    /**
     * Application info for a package name or an APK path, or null.
     */
    public static ApplicationInfo getApplicationInfo(String nameOrPath) {
        if (nameOrPath.contains(File.separator)) {
            PackageInfo info = getArchivePackageInfo(nameOrPath);
            return info == null ? null : info.applicationInfo;
        }
        try {
            return pm().getApplicationInfo(nameOrPath, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static List<PackageInfo> getInstalledPackages() {
        return pm().getInstalledPackages(0);
    }

    public static AppEntry toAppEntry(PackageInfo info) {
        AppEntry entry = new AppEntry();
        entry.packageName = info.packageName;
        entry.versionCode = info.versionCode;
        entry.versionName = info.versionName;
        if (info.applicationInfo != null) {
            entry.title = loadLabel(info.applicationInfo);
            entry.icon = loadIcon(info.applicationInfo);
            // A system app that was never updated can't be uninstalled: the uninstall grid hides it.
            entry.checked = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
        }
        return entry;
    }

    /**
     * One entry per activity that handles the intent; subtitle holds the activity class name.
     */
    public static List<AppEntry> queryIntentEntries(Intent intent) {
        List<AppEntry> entries = new ArrayList<AppEntry>();
        for (ResolveInfo ri : pm().queryIntentActivities(intent, 0)) {
            AppEntry entry = new AppEntry();
            entry.title = ri.loadLabel(pm()).toString();
            entry.packageName = ri.activityInfo.packageName;
            entry.subtitle = ri.activityInfo.name;
            entry.icon = ri.loadIcon(pm());
            entries.add(entry);
        }
        return entries;
    }

    public static String loadLabel(ApplicationInfo info) {
        return info.loadLabel(pm()).toString();
    }

    public static Drawable loadIcon(ApplicationInfo info) {
        return info.loadIcon(pm());
    }

    /**
     * The label of an APK file whose info came from getArchivePackageInfo.
     */
    public static String loadAppLabel(String apkPath, PackageInfo info) {
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return loadLabel(info.applicationInfo);
    }

    public static String toDisplayName(String label) {
        return label == null ? null : label.trim();
    }

    /**
     * Installs the APK silently with root "pm install -r". Returns 1 on success, 0 otherwise.
     */
    public static Integer loadAppEntry(String apkPath) {
        CommandResult result = ShellUtils.execShellCommand("pm install -r \"" + apkPath + "\"", true);
        return result.output != null && result.output.contains("Success") ? 1 : 0;
    }

    /**
     * Opens the system installer for the APK.
     */
    public static void startApp(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system uninstall dialog for the package.
     */
    public static void uninstall(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public static String getSelfPackageName() {
        return GlobalApplication.context.getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(getSelfPackageName());
        return info == null ? null : info.versionName;
    }

    /**
     * Identifies this client to the server: "<package>/<version name>".
     */
    public static String getClientInfo() {
        return getSelfPackageName() + "/" + getVersionName();
    }
}
