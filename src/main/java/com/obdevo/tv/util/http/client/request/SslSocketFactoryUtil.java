package com.obdevo.tv.util.http.client.request;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Socket factory for the https scheme.
 */
public class SslSocketFactoryUtil {

    public static SocketFactory getSocketFactory() {
        return SSLSocketFactory.getSocketFactory();
    }
}
