package d;

import ftpserver.FtpLogger;

/**
 * SwiFTP's MyLog under its shrunk name; ftpserver.FtpLogger plus the three-argument log.
 */
public class af extends FtpLogger {
    public af(String tag) { super(tag); }

    public void a(int level, String message, boolean sysOnly) { log(level, message); }
}
