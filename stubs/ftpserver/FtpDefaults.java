package ftpserver;

import android.content.Context;

/**
 * Stand-in for SwiFTP's Defaults (the library is not published): the settings FTPServerService
 * reads.
 */
public class FtpDefaults {

    public static int defaultPort = 2121;

    public static int getMaxLogLines() {
        return 500;
    }

    public static int getMaxUiLogLines() {
        return 40;
    }

    public static String getPrefsName() {
        return "ftp_prefs";
    }

    public static int getPrefsMode() {
        return Context.MODE_PRIVATE;
    }
}
