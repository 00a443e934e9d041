package d;

import android.content.Context;

import ftpserver.FtpGlobals;

import java.io.File;

/**
 * SwiFTP's Globals under its shrunk name; hands on to ftpserver.FtpGlobals.
 */
public class ae {
    public static void a(String lastError) { FtpGlobals.setLastError(lastError); }

    public static File b() { return FtpGlobals.getChrootDir(); }

    public static Context c() { return FtpGlobals.getContext(); }
}
