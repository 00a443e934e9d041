package ftpserver;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for SwiFTP's Globals (the library is not published): the context, the folder the FTP
 * server serves (external storage) and the last error. d.ae hands on to this class.
 */
public class FtpGlobals {

    private static Context context;
    private static String lastError;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        FtpGlobals.context = context;
    }

    public static File getChrootDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static void setLastError(String lastError) {
        FtpGlobals.lastError = lastError;
    }
}
