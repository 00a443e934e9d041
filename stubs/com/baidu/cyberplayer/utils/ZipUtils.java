package com.baidu.cyberplayer.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the Baidu cyberplayer SDK's zip helper that unpacks the player plugin. It really
 * unzips, with java.util.zip, and throws on any failure.
 */
public class ZipUtils {

    private static final ZipUtils instance = new ZipUtils();

    public static ZipUtils getInstance() {
        return instance;
    }

    public void unZip(Context context, String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File file = new File(dest, entry.getName());
                if (!file.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
