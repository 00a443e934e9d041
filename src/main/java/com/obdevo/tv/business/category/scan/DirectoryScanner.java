package com.obdevo.tv.business.category.scan;

import com.obdevo.tv.business.AsyncTaskManager;

/**
 * Makes missing thumbnails of single files in the background (BackgroundService action 9).
 */
public class DirectoryScanner extends AsyncTaskManager {
    private static final DirectoryScanner INSTANCE = new DirectoryScanner();

    public static DirectoryScanner getInstance() {
        return INSTANCE;
    }

    public void scanDirectory(String filePath) {
        execute(new ThumbScanTask(filePath), null);
    }
}
