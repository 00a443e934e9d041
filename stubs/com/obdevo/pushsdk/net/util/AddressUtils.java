package com.obdevo.pushsdk.net.util;

/**
 * Stand-in for the push SDK's address helper (SDK not available): the address HttpServer binds.
 */
public class AddressUtils {

    private static String bindAddress = "127.0.0.1";

    public static void setBindAddress(String address) {
        bindAddress = address;
    }

    public static String getBindAddress() {
        return bindAddress;
    }
}
