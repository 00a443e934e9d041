package com.obdevo.tv.view.model;

import android.os.Environment;

import java.io.File;

/**
 * Holds the directory the file explorer opens next; the primary external storage until one is
 * set.
 */
public class FileUtils {

    private static File currentDirectory;

    public static void setCurrentDirectory(File dir) {
        currentDirectory = dir;
    }

    public static File getDefaultDirectory() {
        return currentDirectory != null ? currentDirectory : Environment.getExternalStorageDirectory();
    }
}
