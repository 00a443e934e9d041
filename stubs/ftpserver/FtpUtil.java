package ftpserver;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for SwiFTP's Util (the library is not published).
 */
public class FtpUtil {

    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * An address as WifiInfo gives it, lowest byte first.
     */
    public static InetAddress intToInet(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
