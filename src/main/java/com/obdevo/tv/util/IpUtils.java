package com.obdevo.tv.util;

/**
 * Dotted IPv4 addresses as numbers, for the LAN scan and the add-host dialog.
 */
public class IpUtils {

    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

    public static long ipToLong(String ip) {
        long result = 0;
        for (String part : ip.split("\\.")) {
            result = (result << 8) | Integer.parseInt(part);
        }
        return result;
    }

    public static String longToIp(long ip) {
        return ((ip >> 24) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 8) & 0xff) + "."
                + (ip & 0xff);
    }

    /**
     * Counts the set bits, so 255.255.255.0 gives 24.
     */
    public static int maskToPrefixLength(String mask) {
        return Long.bitCount(ipToLong(mask));
    }

    public static boolean isValidIp(String ip) {
        return ip != null && ip.matches(OCTET + "(\\." + OCTET + "){3}");
    }
}
