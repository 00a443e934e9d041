package ftpserver;

import android.content.Context;
import com.obdevo.tv.view.model.FileUtils;

import java.io.File;

/**
 * Stand-in for SwiFTP's Globals (the library is not published): the context, the folder the FTP
 * server serves (the volume chosen for remote access) and the last error.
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
        return FileUtils.getDefaultDirectory();
    }

    public static void setLastError(String lastError) {
        FtpGlobals.lastError = lastError;
    }
}
