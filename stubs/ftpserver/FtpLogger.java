package ftpserver;

import android.util.Log;

/**
 * Stand-in for SwiFTP's MyLog (the library is not published): android.util.Log under one tag.
 */
public class FtpLogger {

    protected final String tag;

    public FtpLogger(String tag) {
        this.tag = tag;
    }

    public void log(int level, String message) {
        Log.println(level, tag, message);
    }

    public void debug(String message) {
        log(Log.DEBUG, message);
    }

    public void info(String message) {
        log(Log.INFO, message);
    }
}
