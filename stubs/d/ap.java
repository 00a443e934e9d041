package d;

import ftpserver.FtpUtil;

import java.net.InetAddress;

/**
 * SwiFTP's Util under its shrunk name; hands on to ftpserver.FtpUtil.
 */
public class ap {
    public static InetAddress a(int address) { return FtpUtil.intToInet(address); }
}
